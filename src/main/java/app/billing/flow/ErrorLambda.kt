/*
 * Reacts to terms-agreement events by kind: kind 0 expects Unit and acquires the activity
 * indicator, and every other kind hands any error from a notification to getErrorCode with an
 * ErrorCodeLambda.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

class ErrorLambda(private val owner : TermsAgreementViewModel, private val kind: Int) :Function1<Any?, Any> {
    override fun invoke(p1:Any?) : Any{
        when (kind) {
            0 -> {
                (p1 as Unit).also {
                    owner.activityIndicator.acquire()
                }
            }
            else -> (p1 as Notification<*>?).let {
                val error = it?.error
                if (error != null) {
                    getErrorCode(error, ErrorCodeLambda(owner))
                }
            }
        }
        return Unit
    }
}
