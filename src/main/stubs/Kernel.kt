// Host stand-in.
package fleet.kernel

import kotlinx.coroutines.flow.*

val changes = MutableStateFlow(0)

/**
 * Re-runs query on collection and after each new changes value.
 */
fun <T> queryAsFlow(query: () -> T) = changes.map { query() }
