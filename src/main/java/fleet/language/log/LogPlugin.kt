/*
 * Adds support for files ending in "log": it registers a media type and icon, highlights them
 * through the TextMate highlighter, and marks file nodes as non-presentable. A background worker
 * follows the TextMate syntax table. On each change it removes the current log parser and, when a
 * table exists, installs a line-based parser built on that table.
 */
package fleet.language.log

import fleet.api.workspace.document.MediaType
import fleet.com.intellij.psi.tree.TokenSet
import fleet.common.language.FileNameMatcher
import fleet.frontend.icons.IconKeys
import fleet.frontend.lang.NodeAspectKey
import fleet.frontend.lang.NonPresentableNode
import fleet.frontend.lang.PresentableNodeAspect
import fleet.frontend.lang.complexNodeHighlighter
import fleet.frontend.lang.nodeAspects
import fleet.frontend.lang.parser
import fleet.frontend.lang.unregisterParser
import fleet.frontend.language.registerMediaType
import fleet.kernel.plugins.ContributionScope
import fleet.kernel.plugins.Plugin
import fleet.kernel.plugins.PluginScope
import fleet.kernel.plugins.contribute
import fleet.kernel.plugins.worker
import fleet.kernel.queryAsFlow
import fleet.lang.intellij.common.ParserFactory
import fleet.lang.intellij.frontend.IJLangCleaner
import fleet.plugins.textmate.frontend.TextMateHighlighter
import fleet.plugins.textmate.frontend.TextMateModel
import kotlinx.coroutines.flow.collectLatest

class LogPlugin : Plugin<Unit> {
  override val key: Plugin.Key<Unit> = LogPlugin

  override fun ContributionScope.load(pluginScope: PluginScope) {
    // class loader of this plugin, taken from a local anonymous class
    val loader = object {}.javaClass.classLoader
    // Gives a new IJLangCleaner this plugin's class loader.
    new(IJLangCleaner::class) { this.loader = loader }
    registerMediaType(arrayOf(FileNameMatcher.Extension("log")), MediaType("text", "log"), LogId, IconKeys.FileTypes.text, "Log", "log")
    complexNodeHighlighter(LogId, TextMateHighlighter()::tmNodeHighlighter)
    nodeAspects {
      register(NodeAspectKey(PresentableNodeAspect.Id, LogFileElementType)) { NonPresentableNode }
    }
    worker("loading log parser and friends") {
      // collectLatest cancels work for an older table once a newer one arrives, so only the latest
      // table's contributions finish.
      queryAsFlow { TextMateModel.actualModel()?.syntaxTable }.collectLatest { textMateSyntaxTable ->
        pluginScope.contribute {
          // Unregistering first leaves at most one log parser; a null table leaves log files with
          // no parser from here.
          unregisterParser(LogId)
          if (textMateSyntaxTable != null) {
            // The parser, the lexer factory and the aspect registration below share this one
            // element, so all of them see the same line element type.
            val logLineChameleonElement = LogLineChameleonElement(textMateSyntaxTable)
            parser(LogId, ParserFactory.stateful {
              ParserFactory.createMarkerParser(
                LogLinesParser(logLineChameleonElement),
                { LogLinesLexer(logLineChameleonElement) },
                true,
                TokenSet.EMPTY,
                TokenSet.EMPTY
              )
            })
            nodeAspects {
              register(NodeAspectKey(PresentableNodeAspect.Id, logLineChameleonElement)) { NonPresentableNode }
            }
          }
        }
      }
    }
  }

  /**
   * The companion object is the key that the key property returns.
   */
  companion object : Plugin.Key<Unit>
}
