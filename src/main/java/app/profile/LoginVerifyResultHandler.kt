/*
 * Handles a login-verify notification: a response whose code is not 200 publishes that code as a
 * string to verifyErrorCode and stops, while a notification carrying an error hands it to
 * getErrorCode with a WelcomeGuideTwoHandler.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.login.models.LoginVerifyResponse
import io.reactivex.Notification
import kotlin.jvm.internal.Lambda

class LoginVerifyResultHandler(private val presenter: PostLoginViewModel) : Lambda<Unit>(1), Function1<Notification<LoginVerifyResponse>, Unit> {
    override fun invoke(it: Notification<LoginVerifyResponse>) {
        // A 200 response falls through, and as a value notification has no error, nothing else
        // happens.
        if (it.value != null && it.value?.code != 200) {
            presenter.output.verifyErrorCode.accept(it.value?.code.toString())
            return
        }
        it.error?.let { it2 ->
            getErrorCode(it2, WelcomeGuideTwoHandler(presenter))
        }
    }
}
