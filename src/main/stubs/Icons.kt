// Host stand-in.
package fleet.frontend.icons

object IconKeys {
  /**
   * Groups file-type icon keys under IconKeys.FileTypes.
   */
  object FileTypes {
    const val text = "text"
  }
}
