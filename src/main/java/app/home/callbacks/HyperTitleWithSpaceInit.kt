/*
 * Fills the shared reference with two localized strings and two fixed fragments joined with no
 * separator; the second fragment carries a trailing space.
 */
package app.home.callbacks

import com.belvavex.clp_revamp.language.LanguageStrings
import kotlin.jvm.internal.Ref

class HyperTitleWithSpaceInit(private val ref: Ref.ObjectRef<String>) : () -> Unit {
    override fun invoke() {
        ref.element = listOf(
            "_#",
            LanguageStrings.getString(2131760422),
            "_hyper ",
            LanguageStrings.getString(2131760424)
        ).joinToString("")
    }
}
