/*
 * Handles a change to the e-receipt switch and acts only when the pair's second flag is true.
 * Switching off sends an update request with turnOn false. Switching on sends a request only when
 * the stored email settings are active. Otherwise it signals the enable-email dialog and re-emits
 * the settings.
 */
package accountsearch

import com.belvavex.clp_revamp.modules.notification.models.NotificationServiceType
import io.reactivex.disposables.CompositeDisposable

class EReceiptToggleHandler(
    private val viewModel: NotificationSettingsViewModel,
    private val disposable: CompositeDisposable
) : (Pair<Boolean, Boolean>) -> Unit {
    override fun invoke(active: Pair<Boolean, Boolean>) {
        if (active.second) {
            // This is true for a switch-on and null for a switch-off. For example, (true, true)
            // gives true and (false, true) gives null.
            val isToggleChangeDirectly = if (active.first) active.first else null
            val output = viewModel.output
            if (isToggleChangeDirectly != null) {
                val emailSubscription = output.customerInfoSettings.value?.email
                // With no settings or email entry loaded, a switch-on does nothing at all.
                if (emailSubscription != null) {
                    if (emailSubscription.active == true) {
                        viewModel.sendUpdateRequest(
                            request = viewModel.buildUpdateRequest(
                                serviceType = NotificationServiceType.EReceipt,
                                turnOn = true,
                                percentage = ""
                            ),
                            disposable = disposable
                        )
                    } else {
                        // The request is skipped here; the settings are re-emitted after the
                        // dialog signal.
                        output.showEnableEmailDialog.accept(Unit)
                        viewModel.reemitCustomerSettings()
                    }
                }
            } else {
                // first is false on this path, so the request turns the e-receipt off.
                viewModel.sendUpdateRequest(
                    request = viewModel.buildUpdateRequest(
                        serviceType = NotificationServiceType.EReceipt,
                        turnOn = active.first,
                        percentage = ""
                    ),
                    disposable = disposable
                )
            }
        }
    }
}
