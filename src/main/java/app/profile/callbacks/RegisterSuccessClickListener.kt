/*
 * One click listener class serves three buttons on the registration success screen, chosen by
 * `mode`. Mode 0 pops back to Home, mode 1 scrolls to the feedback view, and every other mode
 * submits the feedback survey.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.modules.common.smoothScrollTo
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.RegisterSuccessScreen

class RegisterSuccessClickListener(
    private val screen: RegisterSuccessScreen,
    private val mode: Int,
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (mode) {
            0 -> {
                screen.router.navigate(MainRoute.PopTo(MainRoute.Home()))
            }

            1 -> {
                // Scrolls the scroll view so that the feedback view comes into sight.
                screen.binding.scrollview.smoothScrollTo(screen.binding.feedbackView)
            }

            else -> {
                // The feedback data is filled in with the screen's `ca` and `ciamId`, an empty
                // application number, and the fixed step "Completion Page" before it is submitted
                // with the screen's dispose bag.
                screen.feedbackViewModel.submitSurveyTemplate(screen.binding.feedbackView.generateFeedBackData().apply {
                    ca = screen.ca
                    applicationNumber = ""
                    triggerStep = "Completion Page"
                    ciamId = screen.ciamId
                }, true, screen.disposeBag)
            }
        }
        return
    }
}
