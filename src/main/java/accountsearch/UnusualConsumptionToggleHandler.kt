/*
 * Handles a change to the unusual consumption switch and acts only when the pair's second flag is
 * true. Switching on sends an update request with turnOn true only when hasAnyNotificationActive
 * is true for the current settings. Otherwise it emits the NeedKeepAtLeastOneChannel error code
 * and re-emits the settings. Switching off sends a request with turnOn false without that check.
 */
package accountsearch

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.notification.models.NotificationServiceType
import io.reactivex.disposables.CompositeDisposable

class UnusualConsumptionToggleHandler(
    private val viewModel: NotificationSettingsViewModel,
    private val disposable: CompositeDisposable
) : (Pair<Boolean, Boolean>) -> Unit {
    override fun invoke(active: Pair<Boolean, Boolean>) {
        if (active.second) {
            // This is non-null only for a switch-on. For example, (true, true) gives true and
            // (false, true) gives null.
            val isToggleChangeDirectly = if (active.first) active.first else null
            val output = viewModel.output
            if (isToggleChangeDirectly != null) {
                val hasAccountNotifyOn: Boolean = viewModel.hasAnyNotificationActive(
                    output.customerInfoSettings.value
                )
                if (hasAccountNotifyOn) {
                    viewModel.sendUpdateRequest(
                        request = viewModel.buildUpdateRequest(
                            serviceType = NotificationServiceType.UnusualConsumption,
                            turnOn = true,
                            percentage = ""
                        ),
                        disposable = disposable
                    )
                } else {
                    // The request is skipped; the error code is emitted before the settings are
                    // re-emitted.
                    output.errorCode.accept(ErrorCode.NeedKeepAtLeastOneChannel.code)
                    viewModel.reemitCustomerSettings()
                }
            } else {
                // first is false here, so the request turns the alert off.
                viewModel.sendUpdateRequest(
                    request = viewModel.buildUpdateRequest(
                        serviceType = NotificationServiceType.UnusualConsumption,
                        turnOn = active.first,
                        percentage = ""
                    ),
                    disposable = disposable
                )
            }
        }
    }
}
