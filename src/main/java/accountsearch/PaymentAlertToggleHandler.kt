/*
 * Handles a change to the payment alert switch and acts only when the pair's second flag is true.
 * Switching off sends an update request with turnOn false directly. Switching on is sent only when
 * hasAnyNotificationActive returns true for the current settings. Otherwise it emits the
 * NeedKeepAtLeastOneChannel error code and re-emits the settings.
 */
package accountsearch

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.notification.models.NotificationServiceType
import io.reactivex.disposables.CompositeDisposable

class PaymentAlertToggleHandler(
    private val viewModel: NotificationSettingsViewModel,
    private val disposable: CompositeDisposable
) : (Pair<Boolean, Boolean>) -> Unit {
    override fun invoke(active: Pair<Boolean, Boolean>) {
        if (active.second) {
            // This is non-null only when first is true, which marks the switch-on path.
            val isToggleChangeDirectly = if (active.first) active.first else null
            val output = viewModel.output
            if (isToggleChangeDirectly != null) {
                // The let turns false into null, so this is either true or null. The request below
                // therefore always carries turnOn true.
                val hasAccountNotifyOn: Boolean? = viewModel.hasAnyNotificationActive(
                    output.customerInfoSettings.value
                ).let { if (it) it else null }
                if (hasAccountNotifyOn != null) {
                    viewModel.sendUpdateRequest(
                        request = viewModel.buildUpdateRequest(
                            serviceType = NotificationServiceType.PaymentAlert,
                            turnOn = hasAccountNotifyOn,
                            percentage = ""
                        ),
                        disposable = disposable
                    )
                } else {
                    // No request is sent; the error code is emitted, then the settings are
                    // re-emitted.
                    output.errorCode.accept(ErrorCode.NeedKeepAtLeastOneChannel.code)
                    viewModel.reemitCustomerSettings()
                }
            } else {
                // first is false here, so the payment alert is turned off without any channel
                // check.
                viewModel.sendUpdateRequest(
                    request = viewModel.buildUpdateRequest(
                        serviceType = NotificationServiceType.PaymentAlert,
                        turnOn = active.first,
                        percentage = ""
                    ),
                    disposable = disposable
                )
            }
        }
    }
}
