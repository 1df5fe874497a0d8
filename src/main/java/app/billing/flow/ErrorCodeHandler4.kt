/*
 * Sends the error of an Rx notification to one of three error-code callbacks, each built around
 * the child account removal view model; the kind fixed at construction picks the callback, and
 * PairRequestHandler builds this with kind 1.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

class ErrorCodeHandler4(val owner: ChildAccountRemovalViewModel, val kind: Int) : Function1<Notification<*>, Unit> {
    override fun invoke(it: Notification<*>) {
        // kind 0 uses AccountFilterErrorForwarder, 1 EmptyListLambda, anything else ErrorCodeMessageCallback;
        // non-error notifications do nothing.
        when (kind) {
            0 -> it.error?.getErrorCode(AccountFilterErrorForwarder(owner))
            1 -> it.error?.getErrorCode(EmptyListLambda(owner))
            else -> it.error?.getErrorCode(ErrorCodeMessageCallback(owner))
        }
    }
}
