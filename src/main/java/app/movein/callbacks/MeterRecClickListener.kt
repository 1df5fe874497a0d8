/*
 * Click handler for the new meter screen that dispatches on actionType: 0 shows a leave-page
 * alert, 1 pops the router, 2 checks the first option box, and any other value checks the second.
 */
package app.movein.callbacks

import android.widget.CheckBox
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.movein.screens.NewMeterOrRECInformationScreen

class MeterRecClickListener(
    private val screen: NewMeterOrRECInformationScreen,
    private val actionType: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (actionType) {
            0 -> {
                // The alert gets the activity's fragment manager and its leave and stay actions,
                // then prepare is called before show.
                val leavePageAlertView = LeavePageAlertView().apply {
                    setFragmentManager(screen.requireActivity().supportFragmentManager)
                    setLeaveAction(LabelHandler(screen))
                    setStayAction(MobileNumberLoginHandler.stayCallback)
                    prepare()
                    show()
                }
            }
            1 -> {
                screen.router.pop()
            }
            // This only sets isChecked; any check listener on that box then runs as if the user
            // had ticked it.
            2 -> {
                (screen.requireBinding().firstOptionCheckBox as CheckBox).isChecked = true
            }
            else -> {
                (screen.requireBinding().secondOptionCheckBox as CheckBox).isChecked = true
            }
        }
    }
}
