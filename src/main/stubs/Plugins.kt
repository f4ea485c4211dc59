// Host stand-in.
package fleet.kernel.plugins

import kotlin.reflect.KClass
import kotlinx.coroutines.*

interface Plugin<T> {
  val key: Key<T>

  fun ContributionScope.load(pluginScope: PluginScope)

  interface Key<T>
}

object ContributionScope {
  /**
   * Reflectively calls type's public no-argument constructor, then init; throws without one.
   */
  fun <T : Any> new(type: KClass<T>, init: T.() -> Unit) = type.java.getConstructor().newInstance().init()
}

/**
 * Same object as ContributionScope, so load receives it twice.
 */
typealias PluginScope = ContributionScope

/**
 * Unconfined, so body starts at once on the caller's thread until its first suspension.
 */
fun ContributionScope.worker(name: String, body: suspend CoroutineScope.() -> Unit) = CoroutineScope(Dispatchers.Unconfined).launch(CoroutineName(name), block = body)

fun PluginScope.contribute(body: ContributionScope.() -> Unit) = body()
