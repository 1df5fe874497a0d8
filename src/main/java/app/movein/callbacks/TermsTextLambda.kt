/*
 * Computes the terms text and stores it in the shared ObjectRef instead of returning it.
 */
package app.movein.callbacks

import app.analytics.StyleUtils
import com.belvavex.clp_revamp.language.LanguageStrings
import kotlin.jvm.internal.Ref

class TermsTextLambda(private val ref: Ref.ObjectRef<String?>) : () -> Unit {
    override fun invoke() {
        val string1 = LanguageStrings.getString(2131760319)
        val string2 = LanguageStrings.getString(2131760320)
        val string3 = LanguageStrings.getString(2131760322)
        val string4 = LanguageStrings.getString(2131760321)
        val string5 = LanguageStrings.getString(2131760323)
        // Strings one to three, separated by single spaces, go to buildFiveStrings. Its result is
        // passed to D with a double newline, the fourth string, a space and the fifth.
        ref.element = app.movein.ui.TextJoin.D(
            StyleUtils.UiHelpers.buildFiveStrings(
                string1,
                " ",
                string2,
                " ",
                string3
            ), "\n\n", string4, " ", string5
        )
    }
}
