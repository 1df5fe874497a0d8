/*
 * On a code-200 settings response with data, runs the bill-ready check and publishes the settings
 * to the view.
 */
package accountsearch

import com.belvavex.clp_revamp.modules.notification.models.NotificationSettingResponse
import io.reactivex.disposables.CompositeDisposable

class SettingsLoadAction(val controller: NotificationSettingsViewModel, val disposable: CompositeDisposable): Function1<Any,Unit>{
    override fun invoke(p: Any) {
        (p as NotificationSettingResponse).
        code?.takeIf { it == 200 }
        ?.let { p.data }
        ?.let {
            // A null settings value still reaches checkBillReadyNotification.
            controller.checkBillReadyNotification(it.settings, disposable)
            controller.output.customerInfoSettings
            .accept(it.settings ?: return@let)
        }
    }
}
