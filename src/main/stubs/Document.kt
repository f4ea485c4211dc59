// Host stand-in.
package fleet.api.workspace.document

/**
 * A plain Pair, so equality compares both strings.
 */
typealias MediaType = Pair<String, String>
