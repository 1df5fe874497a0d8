/*
 * Handles a change to the email channel switch and acts only when the pair's second flag is true.
 * Switching on always sends an update request. Switching off is sent only when
 * hasMultipleNotificationsActive returns true for the current customer settings. Otherwise it
 * emits the NeedKeepAtLeastOneChannel error code and re-emits the settings without sending
 * anything.
 */
package accountsearch

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.notification.models.NotificationServiceType
import io.reactivex.disposables.CompositeDisposable

class EmailToggleHandler(
    private val viewModel: NotificationSettingsViewModel,
    private val disposable: CompositeDisposable
) : (Pair<Boolean, Boolean>) -> Unit {
    override fun invoke(active: Pair<Boolean, Boolean>) {
        if (active.second) {
            // This is true when first is true and null otherwise. For example, (true, true) takes
            // the branch below and (false, true) takes the else branch.
            val isToggleChangeDirectly = if (active.first) active.first else null
            val output = viewModel.output
            if (isToggleChangeDirectly != null) {
                // Switching on is always sent, with turnOn true and no percentage.
                viewModel.sendUpdateRequest(
                    request = viewModel.buildUpdateRequest(
                        serviceType = NotificationServiceType.Email,
                        turnOn = isToggleChangeDirectly,
                        percentage = ""
                    ),
                    disposable = disposable
                )
            } else {
                // The settings value may be null here; the result for that case is decided by
                // hasMultipleNotificationsActive.
                val hasMultipleAccountNotifyOn: Boolean =
                    viewModel.hasMultipleNotificationsActive(output.customerInfoSettings.value)
                if (hasMultipleAccountNotifyOn) {
                    viewModel.sendUpdateRequest(
                        request = viewModel.buildUpdateRequest(
                            serviceType = NotificationServiceType.Email,
                            turnOn = active.first,
                            percentage = ""
                        ),
                        disposable = disposable
                    )
                } else {
                    // The error code is emitted before the settings are re-emitted, and no request
                    // is made.
                    output.errorCode.accept(ErrorCode.NeedKeepAtLeastOneChannel.code)
                    viewModel.reemitCustomerSettings()
                }
            }
        }
    }
}
