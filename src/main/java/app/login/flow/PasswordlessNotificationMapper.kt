package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.LoginLandingNotificationResponse

internal class PasswordlessNotificationMapper(
    private val owner: BiometricLoginViewModel
) : (LoginLandingNotificationResponse?) -> Unit {

    override fun invoke(response: LoginLandingNotificationResponse?) {
        // A null response or any missing level gives an empty item (not enabled), which hides the notice.
        val item = response?.data?.passwordlessNotificationByPath?.item
        owner.output.passwordlessNotification.accept(item ?: LoginLandingNotificationResponse.Item())
    }
}
