/*
 * Emits a fixed success token on the reset-password view model's success subject when a
 * change-password response carries code 200; every other notification is ignored.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.ChangePwdResponse
import io.reactivex.Notification

class ChangePasswordSuccessHandler(private val presenter: ResetPasswordViewModel) : (Notification<*>) -> Unit {
    override fun invoke(notification: Notification<*>) {
        if ((notification.value as ChangePwdResponse?)?.code == 200) {
            // 修改成功
            presenter.output.successSubject.accept("changePwdSuccess")
        }
    }
}
