/*
 * Checks that lines lex into position-ordered scoped tokens and that clearing the syntax table
 * leaves no log parser.
 */
package fleet.language.log

import fleet.frontend.lang.*
import fleet.plugins.textmate.frontend.TextMateModel
import org.junit.Assert.*
import org.junit.Test

class LogPluginTest {
  @Test
  fun logLinesFollowTheSyntaxTable() {
    main(arrayOf())
    val lines = parsers[LogId]!!()("1 ERROR\nok").children
    // "ok" matches no pattern, so its line has no tokens.
    assertEquals(listOf(listOf("1" to "constant.numeric", "ERROR" to "markup.error"), listOf()), lines.map(highlighters[LogId]!!))
    TextMateModel.syntaxTable = null
    assertNull(parsers[LogId])
  }
}
