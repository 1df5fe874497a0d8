package app.home.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.home.screen.MyServiceVerifyIdScreen

/**
 * The My Services verify-ID page's buttons: kind 0 the card's remove button (the uploaded document is
 * dropped and the submit state refreshed), any other kind the continue button (on to the next step).
 */
class VerifyIdClickListener(private val screen: MyServiceVerifyIdScreen, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            screen.userInfoService().moveInRequest.docUrl1 = null
            screen.onConfirmClicked()
        } else {
            screen.navigateNextScreen()
        }
    }
}
