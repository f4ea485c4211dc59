// Host stand-in.
package fleet.lang.intellij.common

import fleet.com.intellij.psi.tree.*

object ParserFactory {
  // Returns the factory unchanged; callers invoke it per parser.
  fun stateful(newParser: () -> (String) -> ASTNode) = newParser

  // Calls lexer() afresh for each text; incremental and the token sets go unused.
  fun createMarkerParser(parser: (List<ASTNode>) -> ASTNode, lexer: () -> (String) -> List<ASTNode>, incremental: Boolean, whitespaces: TokenSet, comments: TokenSet) = { text: String -> parser(lexer()(text)) }
}
