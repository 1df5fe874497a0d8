/*
 * Reacts only to error notifications, since value and completion notifications carry no error: it
 * passes a fresh IdentityStatusData to the result handler, then forwards the throwable to the
 * owner's error relay.
 */
package app.profile

import app.net.ActionHandler
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import io.reactivex.Notification
import kotlin.Unit

class ErrorResultHandler(val resultHandler: ActionHandler, val owner: HyperLinkListener): Function1<Notification<*>, Unit> {
    override fun invoke(it: Notification<*>) {
        val errorObj = it.error
        if (errorObj != null) {
            val errorData = IdentityStatusData()
            resultHandler.invoke(errorData)
            owner.output.showErrorHandler.accept(errorObj)
        }
    }
}
