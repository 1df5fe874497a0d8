/*
 * Serves three callbacks on the set-preferences screen, chosen by mode, and returns Unit from the
 * first two. Mode 0 copies a billing summary's ca, address and banner category into the auto-pay
 * request model and writes the model back. Mode 1 shows or hides the agreement section by category
 * and sets the group button text to match. Any other mode returns the move-in request's ca, or an
 * empty string when that is null.
 */
package app.movein.callbacks

import android.view.View
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.movein.screens.SetPreferencesScreen
import kotlin.jvm.internal.Lambda

class SetPreferencesLambda(private val screen: SetPreferencesScreen, private val mode: Int) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val model = value as BillingSummaryCAModel?
                val autoPayRequestModel = screen.userInfoServiceV2.autoPayRequestModel
                // A null model sets all three fields to null rather than leaving them unchanged.
                autoPayRequestModel.ca = model?.ca
                autoPayRequestModel.caAddress = model?.address
                autoPayRequestModel.category = model?.bannerCategory
                screen.userInfoServiceV2.autoPayRequestModel = autoPayRequestModel
            }
            1 -> {
                // Any category other than "001", including null, shows both the question text and
                // the agreement section.
                val category = value as String?
                screen.binding.receiveAskTv.visibility = if (category != "001") View.VISIBLE else View.GONE
                screen.binding.agreeCn.visibility = if (category != "001") View.VISIBLE else View.GONE
                // The button text depends on whether the agreement section is shown
                val visibleScreen = screen.takeIf { screen.binding.agreeCn.visibility == View.VISIBLE }
                // The text follows the agreement section's visibility as just set: visible gets
                // one string and hidden gets the other.
                if (visibleScreen != null) {
                    visibleScreen.binding.groupView.text = LanguageStrings.get(2131757998)
                } else {
                    screen.binding.groupView.text = LanguageStrings.get(2131758335)
                }
            }
            else -> return screen.moveInRequestModel.ca ?: ""
        }
        return Unit
    }
}
