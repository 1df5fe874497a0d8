/*
 * One listener class serves several controls on the REC purchase result screen, and mode picks the
 * action: pop to root, scroll to the feedback view, open e-billing edit for the screen's account
 * number, open the e-bill link in a webview, or, for any other mode, submit the feedback survey.
 */
package app.rec.callbacks

import android.view.View
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.smoothScrollTo
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormResultScreen

/**
 * mode: 0=back to Home (router.popToRoot), 1=scrollToFeedbackView, 2=navigateToEBillingEdit, 3=navigateToWebviewForEbill, 4=submitFeedback(default)
 */
class RecPurchaseClickListener(
    private val screen: RecPurchaseFormResultScreen,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> screen.router.popToRoot()
            1 -> screen.binding.recScrollView.smoothScrollTo(screen.binding.feedbackView)
            2 -> screen.router.navigateTo(
                MainRoute.EBillingEdit(
                    screen.caNumber,
                    EBillingEntranceType.REC
                )
            )
            3 -> screen.router.navigateTo(MainRoute.Webview(screen.fitSummaryReq.ebillLinkUrl))
            else -> {
                // The language is read at click time, and only "en" in any letter case counts as
                // English.
                val isEn = (screen.languageManager as LocaleManager).getSavedLanguage().equals("en", ignoreCase = true)
                val triggerStep = if (isEn) "Thank You Page" else "\u8b1d\u8b1d\u981d\u9762"
                screen.feedBackViewModel.submitSurveyTemplate(
                    screen.binding.feedbackView.generateFeedBackData().apply {
                        this.ca = screen.caNumber
                        this.applicationNumber = screen.eeusApplicationNumber
                        this.triggerStep = triggerStep
                    },
                    disposeBag = screen.disposeBag
                )
            }
        }
    }
}
