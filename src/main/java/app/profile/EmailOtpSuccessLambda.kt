/*
 * Navigates back with "popToPersonal" only for a value notification whose code is 200; error and
 * completion notifications are ignored.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.EditEmailOtpVerifyResponse
import io.reactivex.Notification

internal class EmailOtpSuccessLambda(
    private val viewModel: PostLoginViewModel
) : Function1<Notification<EditEmailOtpVerifyResponse>, Unit> {

    override fun invoke(result: Notification<EditEmailOtpVerifyResponse>) {
        val response = result.value
        if (response != null && response.code == 200) {
            viewModel.output.navigation.accept("popToPersonal")
        }
    }
}
