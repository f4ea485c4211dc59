// Host stand-in; main shows the log files it is given.
package fleet.frontend.lang

import fleet.com.intellij.psi.tree.ASTNode
import fleet.kernel.plugins.ContributionScope
import fleet.language.log.*
import fleet.plugins.textmate.frontend.TextMateModel

typealias NodeAspectKey = Pair<Any, Any>

object NonPresentableNode

object PresentableNodeAspect {
  object Id
}

object NodeAspects {
  fun register(key: NodeAspectKey, aspect: () -> Any) {}
}

/**
 * Factories keyed by language; each factory call builds a fresh text-to-tree parser.
 */
val parsers = HashMap<Any, () -> (String) -> ASTNode>()

val highlighters = HashMap<Any, (ASTNode) -> Any>()

fun ContributionScope.nodeAspects(body: NodeAspects.() -> Unit) = NodeAspects.body()

fun ContributionScope.parser(language: Any, factory: () -> (String) -> ASTNode) = parsers.put(language, factory)

/**
 * Returns the removed factory, or null if none was registered.
 */
fun ContributionScope.unregisterParser(language: Any) = parsers.remove(language)

fun ContributionScope.complexNodeHighlighter(language: Any, highlighter: (ASTNode) -> Any) = highlighters.put(language, highlighter)

fun main(args: Array<String>) {
  // LogPlugin loads with the single ContributionScope object as both receiver and plugin scope.
  with(LogPlugin()) { ContributionScope.load(ContributionScope) }
  // Setting the table increments changes, notifying queryAsFlow collectors.
  TextMateModel.syntaxTable = mapOf("markup.error" to Regex("ERROR"), "constant.numeric" to Regex("\\d+"))
  // Prints each file's per-line highlights; !! throws if no parser or highlighter exists for
  // LogId.
  for (file in args) println("$file: " + parsers[LogId]!!()(java.io.File(file).readText()).children.map(highlighters[LogId]!!))
}
