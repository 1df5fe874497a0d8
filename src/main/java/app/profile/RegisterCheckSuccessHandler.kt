package app.profile

import com.belvavex.clp_revamp.modules.profile.models.RegisterValidateCAResponse
import io.reactivex.Notification

/** The account check's materialized response: a value goes to RegisterValidateCaResponseHandler, an error was routed before. */
class RegisterCheckSuccessHandler(private val owner: RegisterAccountViewModel) : (Notification<Any>) -> Unit {
    override fun invoke(notification: Notification<Any>) {
        val response = notification.value as? RegisterValidateCAResponse ?: return
        RegisterValidateCaResponseHandler(owner).invoke(response)
    }
}
