/*
 * Handles a change to the push channel switch and acts only when the pair's second flag is true.
 * Switching on sends no request and only emits checkNotificationEnable. Switching off is sent only
 * when hasMultipleNotificationsActive is true for the current settings. Otherwise it emits the
 * NeedKeepAtLeastOneChannel error code and re-emits the settings.
 */
package accountsearch

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.notification.models.NotificationServiceType
import io.reactivex.disposables.CompositeDisposable

class PushToggleHandler(
    private val viewModel: NotificationSettingsViewModel,
    private val disposable: CompositeDisposable
) : (Pair<Boolean, Boolean>) -> Unit {
    override fun invoke(active: Pair<Boolean, Boolean>) {
        if (active.second) {
            // This is non-null only when first is true, so the branch below is the switch-on path.
            val isToggleChangeDirectly = if (active.first) active.first else null
            val output = viewModel.output
            if (isToggleChangeDirectly != null) {
                output.checkNotificationEnable.accept(Unit)
            } else {
                // The current settings value may be null; the handling of that case is left to
                // hasMultipleNotificationsActive.
                val hasMultipleAccountNotifyOn: Boolean =
                    viewModel.hasMultipleNotificationsActive(output.customerInfoSettings.value)
                if (hasMultipleAccountNotifyOn) {
                    viewModel.sendUpdateRequest(
                        request = viewModel.buildUpdateRequest(
                            serviceType = NotificationServiceType.PushNotification,
                            turnOn = active.first,
                            percentage = ""
                        ),
                        disposable = disposable
                    )
                } else {
                    // The error code is emitted and the settings are re-emitted, with no request
                    // sent.
                    output.errorCode.accept(ErrorCode.NeedKeepAtLeastOneChannel.code)
                    viewModel.reemitCustomerSettings()
                }
            }
        }
    }
}
