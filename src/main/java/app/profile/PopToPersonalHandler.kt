/*
 * Publishes the popToPersonal route when an edit-mobile OTP notification carries a 200 response.
 * Error notifications have a null value and are ignored, and so are non-200 codes.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.EditMobileOtpVerifyResponse
import io.reactivex.Notification

internal class PopToPersonalHandler(
    private val presenter: PostLoginViewModel,
) : Function1<Any, Unit> {
    public override fun invoke(p1: Any) {
        val response: EditMobileOtpVerifyResponse? = (p1 as Notification<EditMobileOtpVerifyResponse>).value
        if (response != null && response.code == 200) {
            presenter.output.route.accept("popToPersonal")
        }
    }
}
