/*
 * Handles two clicks on the set-up-profile screen, chosen by mode. Mode 0 hides the panel and the
 * form's state and label views, then asks the captcha view model for a new API key using the
 * screen's dispose bag. Any other mode navigates to the HKIDTips route with NAME.
 */
package app.login.callbacks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvavex.clp_revamp.modules.login.screens.SetUpProfileScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.ui.binding.AccountFormBinding
import android.widget.TextView

class SetUpProfileClickListener(private val screen: SetUpProfileScreen, private val mode : Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The mode is fixed at construction, so each instance serves only one of the two actions.
        when (mode) {
            0 -> {
                // Hide the error views before requesting a new captcha key
                (screen.binding.panelView as ConstraintLayout).visibility = View.GONE
                ((screen.binding.bodyView as AccountFormBinding).formState as TextView).visibility = View.GONE
                (screen.binding.bodyView as AccountFormBinding).quinaryLabel.visibility = View.GONE
                (screen.binding.bodyView as AccountFormBinding).primaryLabel.visibility = View.GONE
                (screen.binding.bodyView as AccountFormBinding).tertiaryLabel.visibility = View.GONE

                screen.captchaViewModel.getCaptchaApiKey(screen.disposeBag)
            }
            else -> {
                screen.router.navigate(MainRoute.HKIDTips("NAME"))
            }
        }

    }

}
