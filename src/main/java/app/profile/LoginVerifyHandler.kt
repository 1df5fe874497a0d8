/*
 * Completes a login verification. For a 200 response it stores both tokens, saves the profile,
 * extends the activity-log time, binds the presenter and then routes. A null value or any other
 * code does nothing.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.utils.ActivityLogUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.login.models.LoginVerifyResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.Notification
import io.reactivex.disposables.CompositeDisposable

internal class LoginVerifyHandler(
    private val presenter: PostLoginViewModel,
    private val disposables: CompositeDisposable,
    private val passwordless: Boolean,
) : Function1<Any, Unit> {
    public override fun invoke(p1: Any) {
        // The input must be a Notification. Its value is null for error and completion
        // notifications, so those are ignored.
        val response = (p1 as Notification<LoginVerifyResponse>).value
        if (response != null && response.code == 200) {
            // If data is null, the expiry passed is an empty string. Each token becomes the text
            // null, because toString on a null receiver returns null in Kotlin.
            val data = response.data
            // Both tokens are stored with the expiry date returned for the session.
            presenter.tokenService.saveAccessToken(
                DateUtils.convertUtcToHkt(data?.expiresIn ?: "", "yyyy-MM-dd'T'HH:mm:ss.S'Z'"),
                data?.accessToken.toString(),
            )
            presenter.tokenService.saveRefreshToken(
                DateUtils.convertUtcToHkt(data?.expiresIn ?: "", "yyyy-MM-dd'T'HH:mm:ss.S'Z'"),
                data?.refreshToken.toString(),
            )
            presenter.userInfoService.profileModel = data?.profile
            ActivityLogUtils.x523TimeExtend()
            presenter.bind(disposables)
            // When passwordless is true, the normal post-login route is followed. When it is
            // false, the passwordless-enabled screen opens with email.
            if (passwordless) {
                presenter.routeAfterLogin()
            } else {
                presenter.router.navigate(MainRoute.PasswordLessEnabled("email"))
            }
        }
    }
}
