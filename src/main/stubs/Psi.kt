// Host stand-in.
package fleet.com.intellij.psi.tree

open class IElementType(val debugName: String)

object TokenSet {
  val EMPTY = this
}

class ASTNode(val elementType: IElementType, val text: String, children: () -> List<ASTNode> = ::listOf) {
  /**
   * Children are built on first access and cached, so a line's lexing waits until read.
   */
  val children by lazy(children)
}
