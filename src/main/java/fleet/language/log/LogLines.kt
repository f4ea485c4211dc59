/*
 * Splits log text into line nodes whose tokens, found by the syntax table's regexes, are lexed
 * lazily; the parser wraps the lines in one file node.
 */
package fleet.language.log

import fleet.com.intellij.psi.tree.ASTNode
import fleet.com.intellij.psi.tree.IElementType
import fleet.plugins.textmate.frontend.TextMateSyntaxTable

const val LogId = "log"

object LogFileElementType : IElementType("LOG_FILE")

class LogLineChameleonElement(private val syntaxTable: TextMateSyntaxTable) : IElementType("LOG_LINE") {
  /**
   * Keeps every match of every scope, ordered by start offset, overlaps included.
   */
  fun lex(line: String) = syntaxTable
    .flatMap { (scope, pattern) -> pattern.findAll(line).map { it to scope } }
    .sortedBy { it.first.range.first }
    .map { ASTNode(IElementType(it.second), it.first.value) }
}

/**
 * Each match is one line with its newline, or a trailing line without one.
 */
fun LogLinesLexer(line: LogLineChameleonElement) = { text: String ->
  Regex("[^\n]*\n|[^\n]+").findAll(text).map { ASTNode(line, it.value) { line.lex(it.value) } }.toList()
}

fun LogLinesParser(line: LogLineChameleonElement) = { tokens: List<ASTNode> ->
  ASTNode(LogFileElementType, tokens.joinToString("") { it.text }) { tokens.filter { it.elementType == line } }
}
