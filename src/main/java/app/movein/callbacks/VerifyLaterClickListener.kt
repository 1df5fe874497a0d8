/*
 * Click handling for the verify-later screen, split by the mode given at construction. Mode 0
 * sends an analytics event and pops the route at once. Any other mode opens a leave-page alert
 * whose confirm runs VerifyLaterLeaveAction and whose cancel does nothing, then sends a different
 * analytics event.
 */
package app.movein.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.movein.screens.VerifyLaterScreen
import app.analytics.AnalyticsReporter

class VerifyLaterClickListener(
    val screen: VerifyLaterScreen,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                VerifyLaterScreen.Companion
                AnalyticsReporter.send("C5RXXW")
                screen.router.pop()
            }
            else -> {
                VerifyLaterScreen.Companion
                // The alert is attached to the activity's fragment manager and given both
                // callbacks before prepare and show are called.
                val leaveAlertView = LeavePageAlertView()
                leaveAlertView.attach(screen.requireActivity().supportFragmentManager)
                leaveAlertView.setOnConfirm(VerifyLaterLeaveAction(screen))
                leaveAlertView.setOnCancel(NoOpDialogAction)
                leaveAlertView.prepare()
                leaveAlertView.show()

                AnalyticsReporter.send("H12P37")
            }
        }
    }
}
