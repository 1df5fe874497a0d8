/*
 * Handles the error code taken from a failed consolidation request. The AlreadyConsolidateService
 * code is treated as already done and leads to ApplicationSubmit; any other code forwards the
 * notification's error to the view model's error relay.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.Notification

class ConsolidateErrorHandler(val model: ConsolidateServicesViewModel, val notification: Notification<*>) : (String, String?) -> Unit {
    override fun invoke(code: String, message: String?) {
        val isAlreadyConsolidate = code.equals(ErrorCode.AlreadyConsolidateService.code)
        val consolidatedModel: ConsolidateServicesViewModel? = if (isAlreadyConsolidate) model else null
        if (consolidatedModel != null) {
            val r = MainRoute.`ApplicationSubmit`()
            consolidatedModel.router.navigateTo(r)
        } else {
            // Requires a notification that carries an error; ErrorCodeDispatcher builds this
            // handler only after checking that.
            model.output.errorRelay.accept(notification.error!!)
        }
    }
}
