/*
 * Handles a change to the projected consumption switch and acts only when the pair's second flag
 * is true. Switching on never sends a request. If hasAnyNotificationActive is true it signals the
 * select-percent dialog; otherwise it emits the NeedKeepAtLeastOneChannel error code and re-emits
 * the settings. Switching off sends an update request with turnOn false and an empty percentage.
 */
package accountsearch

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.notification.models.NotificationServiceType
import io.reactivex.disposables.CompositeDisposable

class ProjectedConsumptionToggleHandler(
    private val viewModel: NotificationSettingsViewModel,
    private val disposable: CompositeDisposable
) : (Pair<Boolean, Boolean>) -> Unit {
    override fun invoke(active: Pair<Boolean, Boolean>) {
        if (active.second) {
            // This is true for a switch-on and null for a switch-off.
            val isToggleChangeDirectly = if (active.first) active.first else null
            if (isToggleChangeDirectly != null) {
                val hasAccountNotifyOn: Boolean = viewModel.hasAnyNotificationActive(
                    viewModel.output.customerInfoSettings.value
                )
                val output = viewModel.output
                if (hasAccountNotifyOn) {
                    // No update request is made on this path; only the dialog signal goes out.
                    output.showSelectPercentDialog.accept(Unit)
                } else {
                    output.errorCode.accept(ErrorCode.NeedKeepAtLeastOneChannel.code)
                    viewModel.reemitCustomerSettings()
                }
            } else {
                // first is false here, so the request turns the alert off.
                viewModel.sendUpdateRequest(
                    request = viewModel.buildUpdateRequest(
                        serviceType = NotificationServiceType.ProjectedConsumption,
                        turnOn = active.first,
                        percentage = ""
                    ),
                    disposable = disposable
                )
            }
        }
    }
}
