/*
 * Handles the buttons of the client date screen, and the mode given at construction picks the
 * action. Mode 0 asks to close the page, 1 goes back, and 2 records the date choice in the move-in
 * request, saves it and moves on to preferences. Any other value opens the inactive consumption
 * alert. DismissAction serves as both of that alert's callbacks and only closes it.
 */
package app.movein.callbacks

import app.movein.callbacks.CloseDialogAction as BusinessRegisterHandler

import android.view.View
import com.belvavex.clp_revamp.modules.movein.components.EdgeInactiveConsumptionAlertView
import com.belvavex.clp_revamp.modules.movein.screens.ClientSelectDateScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * Click handler for the buttons of the client date selection screen.
 */
class ClientSelectDateClickListener(val dateScreen: ClientSelectDateScreen, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(dateScreen) {
            when (mode) {
                0 -> {
                    showClosePageDialog(BusinessRegisterHandler(this))
                }
                1 -> {
                    router.pop()
                }
                2 -> {
                    moveInRequest.miFirstDate = "Y"
                    moveInRequest.fromSummary = false
                    moveInRequest.inactiveConsumptionChange = false
                    // The flag is reset to null and becomes true only when the check below finds a
                    // chosen date other than the day before miDate.
                    moveInRequest.clientSelectWithOutLMOD = null

                    // miDate holds milliseconds, and one day is 86,400,000 ms. With miDate
                    // 1700086400000 the reference is 1700000000000: picking exactly that keeps the
                    // flag null, any other nonzero date sets it, and 0 means no date was picked.
                    if (selectedDate != 0L && selectedDate != (moveInRequest.miDate?.toLong() ?: 0L) - 24 * 60 * 60 * 1000) {
                        moveInRequest.clientSelectWithOutLMOD = true
                    }
                    userInfoServiceV2.saveMoveInRequest(moveInRequest)

                    // A missing power type falls back to Normal.
                    router.navigateTo(MainRoute.SetYourPreferences(moveInRequest.powerType ?: "Normal"))
                }
                else -> {
                    // isFromClientEditAddress must be exactly false, so null skips the alert, as
                    // does a null or empty miDate.
                    if (moveInRequest.isFromClientEditAddress == false && !moveInRequest.miDate.isNullOrEmpty()) {
                        val dialog = EdgeInactiveConsumptionAlertView(languageManager)
                        dialog.setFragmentManager(requireActivity().supportFragmentManager)
                        dialog.lastMeteringDate = selectedDate
                        // Both puts are skipped if the dialog has no arguments bundle.
                        dialog.arguments?.putLong("inactive_consumption_last_metering_date", dialog.lastMeteringDate)
                        dialog.arguments?.putString("MOVE_IN_POWER_TYPE", "InactiveConsumption")
                        // The callbacks are set on the alert class, not on the instance, so each
                        // showing replaces those of any earlier one.
                        EdgeInactiveConsumptionAlertView.onConfirmCallback = DismissAction(this, 0)
                        EdgeInactiveConsumptionAlertView.onCancelCallback = DismissAction(this, 1)
                        dialog.showSafely()
                    }
                }
            }
        }
    }
}

/** The inactive consumption alert's answer on the client's date page: the alert closes, the date stays. */
class DismissAction(private val owner: Any, private val kind: Int) : (android.app.Dialog, android.view.View) -> Unit {
    /**
     * Whichever callback fires, the alert is only dismissed, and the date selected on the screen
     * is left as it was.
     */
    override fun invoke(dialog: android.app.Dialog, view: android.view.View) {
        dialog.dismiss()
    }
}
