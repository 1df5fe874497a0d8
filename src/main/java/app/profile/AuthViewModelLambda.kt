package app.profile

import io.reactivex.Notification

/**
 * The unbind request's errors (ThirdPartyAuthDialogHandler): kind 3 takes the materialized result, kind 4 a thrown
 * error; their error code goes to AccountUnlinkErrorHandler (an account that cannot be unlinked).
 */
class AuthViewModelLambda(private val owner: ThirdPartyAuthViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val error = if (kind == 3) (value as? Notification<*>)?.error else value as? Throwable
        error?.getErrorCode(AccountUnlinkErrorHandler(owner))
    }
}
