// Host stand-in.
package fleet.lang.intellij.frontend

/**
 * Holds a mutable class loader, null until something assigns it.
 */
class IJLangCleaner {
  var loader: ClassLoader? = null
}
