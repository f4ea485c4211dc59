// Host stand-in.
package fleet.plugins.textmate.frontend

import fleet.com.intellij.psi.tree.ASTNode
import fleet.kernel.changes

typealias TextMateSyntaxTable = Map<String, Regex>

object TextMateModel {
  var syntaxTable: TextMateSyntaxTable? = null
    set(value) {
      field = value
      // Each assignment, even an unchanged one, increments changes so queryAsFlow collectors
      // re-run.
      changes.value++
    }

  fun actualModel() = this
}

class TextMateHighlighter {
  /**
   * Pairs each child's text with its scope, e.g. "1" to "constant.numeric".
   */
  fun tmNodeHighlighter(node: ASTNode) = node.children.map { it.text to it.elementType.debugName }
}
