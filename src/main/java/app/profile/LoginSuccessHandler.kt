/*
 * On a 200 login verification, stores the access and refresh tokens with expiry dates converted
 * from UTC and caches the returned profile. It then logs an activity, binds the presenter to the
 * given disposable and routes onward. Any other notification, including an error whose value is
 * null, is ignored.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.utils.ActivityLogUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.login.models.LoginVerifyResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.Notification
import io.reactivex.disposables.CompositeDisposable

class LoginSuccessHandler(
    private val presenter: PostLoginViewModel,
    private val disposeBag: CompositeDisposable,
    private val passwordLess: Boolean
) : (Notification<LoginVerifyResponse>) -> Unit {
    override fun invoke(p1: Notification<LoginVerifyResponse>) {
        // value is null for error and completion notifications, so this comparison is false; the
        // !! below is reached only with a non-null value.
        if (p1.value?.code == 200) {
            val result = p1.value!!

            // Store Token
            val token = result.data?.accessToken.toString()
            // An absent expiresIn becomes an empty string before conversion with the given
            // timestamp pattern.
            val expiryDate = DateUtils.convertUtcToHkt(result.data?.expiresIn?:"", "yyyy-MM-dd'T'HH:mm:ss.S'Z'")
            presenter.tokenService.saveAccessToken(expiryDate, token)

            // Store Refresh Token
            val refreshToken = result.data?.refreshToken.toString()
            val refreshExpiryDate = DateUtils.convertUtcToHkt(result.data?.expiresIn?:"", "yyyy-MM-dd'T'HH:mm:ss.S'Z'")
            presenter.tokenService.saveRefreshToken(refreshExpiryDate, refreshToken)

            // Store Profile
            presenter.userInfoService.cachedProfile = result.data?.profile

            // Activity Log
            ActivityLogUtils.x523TimeExtend()

            // Runs after the tokens and profile are saved and before routing.
            presenter.bind(disposeBag)

            // true continues through routeAfterLogin; false sends the user to the
            // PasswordLessEnabled screen for phone.
            if (passwordLess) {
                this.presenter.routeAfterLogin()
            } else {
                presenter.router.navigateTo(MainRoute.PasswordLessEnabled("phone"))
            }
        }
    }
}
