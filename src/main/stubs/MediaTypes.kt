// Host stand-in.
package fleet.frontend.language

import fleet.common.language.FileNameMatcher
import fleet.kernel.plugins.ContributionScope

/**
 * Takes matchers and any number of file types; the body does nothing.
 */
fun ContributionScope.registerMediaType(matchers: Array<FileNameMatcher>, vararg fileType: Any) {}
