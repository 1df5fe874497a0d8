/*
 * Click handler on the submit screen whose behaviour depends on index: 0 submits the feedback
 * survey, and any other value scrolls to the feedback form.
 */
package app.cytador.callbacks

import android.view.View
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.smoothScrollTo
import com.belvavex.clp_revamp.modules.eeus.screen.EeusSubmitScreen

class SurveyClickListener(
    private val screen: EeusSubmitScreen,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // The trigger step label follows the saved language: "Thank You Page" for "en",
                // and a fixed non-English label otherwise.
                val currentLang = if ((screen.languageManager as LocaleManager).savedLanguage == "en") "Thank You Page" else "\u8b1d\u8b1d\u981d\u9762"
                val feedbackViewModel = screen.feedbackViewModel
                // The generated feedback data is tagged with the screen's CA number, application
                // number and trigger step before submission, and the work is tied to the screen's
                // disposeBag.
                feedbackViewModel.submitSurveyTemplate(screen.binding.feedbackView.generateFeedBackData().apply {
                    this.ca = screen.caNumber
                    this.applicationNumber = screen.applicationNumber
                    triggerStep = currentLang
                }, disposeBag = screen.disposeBag)
            }
            else -> screen.binding.scrollview.smoothScrollTo(screen.binding.feedbackView)
        }
    }
}
