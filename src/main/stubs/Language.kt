// Host stand-in.
package fleet.common.language

interface FileNameMatcher {
  /**
   * Data class, so matchers with equal extensions compare equal.
   */
  data class Extension(val extension: String) : FileNameMatcher
}
