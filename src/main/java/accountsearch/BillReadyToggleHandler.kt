/*
 * Handles a change to the bill-ready switch. The pair holds the new state first and a flag second,
 * and nothing happens unless the flag is true. Switching off sends an update request with turnOn
 * false straight away. Switching on sends a request only when the stored push notification
 * settings are active. When they are not, it signals the enable-notification dialog and re-emits
 * the settings instead.
 */
package accountsearch

import com.belvavex.clp_revamp.modules.notification.models.NotificationServiceType
import io.reactivex.disposables.CompositeDisposable

class BillReadyToggleHandler(
    private val viewModel: NotificationSettingsViewModel,
    private val disposable: CompositeDisposable
) : (Pair<Boolean, Boolean>) -> Unit {
    override fun invoke(active: Pair<Boolean, Boolean>) {
        if (active.second) {
            // This is true when first is true and null otherwise, so a non-null value marks the
            // switch-on path. For example, (true, true) gives true and (false, true) gives null.
            val isToggleChangeDirectly = if (active.first) active.first else null
            val output = viewModel.output
            if (isToggleChangeDirectly != null) {
                val pushNotification =
                    output.customerInfoSettings.value?.pushNotification
                // If the customer settings or their push entry are not loaded yet, a switch-on is
                // dropped without any request, dialog or re-emit.
                if (pushNotification != null) {
                    if (pushNotification.active == true) {
                        viewModel.sendUpdateRequest(
                            request = viewModel.buildUpdateRequest(
                                serviceType = NotificationServiceType.BillIsReady,
                                turnOn = true,
                                percentage = ""
                            ),
                            disposable = disposable
                        )
                    } else {
                        // No request is sent on this path; the settings are re-emitted right after
                        // the dialog signal.
                        output.showEnableNotificationDialog.accept(Unit)
                        viewModel.reemitCustomerSettings()
                    }
                }
            } else {
                // Here first is false, so turnOn is false.
                viewModel.sendUpdateRequest(
                    request = viewModel.buildUpdateRequest(
                        serviceType = NotificationServiceType.BillIsReady,
                        turnOn = active.first,
                        percentage = ""
                    ),
                    disposable = disposable
                )
            }
        }
    }
}
