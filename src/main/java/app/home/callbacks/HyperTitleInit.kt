/*
 * Fills the shared reference with a title made by joining two localized strings and two fixed
 * fragments, with no separator.
 */
package app.home.callbacks

import com.belvavex.clp_revamp.language.LanguageStrings
import kotlin.jvm.internal.Ref

class HyperTitleInit(private val ref: Ref.ObjectRef<String>) : () -> Unit {
    override fun invoke() {
        ref.element = listOf(
            "_#",
            LanguageStrings.getString(2131760422),
            "_hyper",
            LanguageStrings.getString(2131760424)
        ).joinToString("")
    }
}
