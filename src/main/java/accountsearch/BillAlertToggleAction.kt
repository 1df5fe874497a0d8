/*
 * Handles a bill-consumption-alert toggle whose argument is a pair of the new on/off state and
 * whether an update should be sent. Switching on sends the update only when the stored e-mail
 * setting is active. Otherwise it shows the enable-email dialog and re-emits the current settings.
 * Switching off sends the update directly.
 */
package accountsearch

import com.belvavex.clp_revamp.modules.notification.models.CustomerInfoSettings
import com.belvavex.clp_revamp.modules.notification.models.NotificationServiceType
import io.reactivex.disposables.CompositeDisposable

class BillAlertToggleAction(val controller: NotificationSettingsViewModel, val disposable: CompositeDisposable) : Function1<Any,Unit>{
    override operator fun invoke(p: Any) {
        val (isOn, shouldUpdate) = p as Pair<Boolean, Boolean>
        // Nothing happens when the second flag is false.
        shouldUpdate.takeIf { it }?.let {
            if (isOn) {
                // Turning the alert on requires an active e-mail channel
                controller.output.customerInfoSettings.value?.email?.let { email ->
                    if (email.active == true) {
                        controller.sendUpdateRequest(controller.buildUpdateRequest(
                            NotificationServiceType.BillConsumptionAlert, true, ""
                        ), disposable)
                    } else {
                        controller.output.showEnableEmailDialog.accept(Unit)
                        controller.reemitCustomerSettings()
                    }
                }
            } else {
                controller.sendUpdateRequest(controller.buildUpdateRequest(
                    NotificationServiceType.BillConsumptionAlert, p.first as Boolean, ""), disposable)
            }
        }
    }
}
