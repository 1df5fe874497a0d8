/*
 * Consumes the materialized login-verify result and, on success, stores the session before
 * starting the next step. Both tokens are saved with their expiry, the profile goes into
 * userInfoStore, and a first-login marker goes into keychain preferences. Only then is the
 * consolidation check subscribed. Its elements go to the dashboard LoginVerifyHandler together
 * with the response and the contact details, and the subscription is held in disposeBag.
 */
package app.login.flow

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.common.utils.ActivityLogUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.login.models.LoginVerifyResponse
import io.reactivex.Notification
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import app.dashboard.LoginVerifyHandler as LoginVerifyCallback
import io.reactivex.rxkotlin.addTo as addDisposable
import app.rx.mainThread
import app.rx.elements
import app.rx.applySchedulers as rxFuse

class LoginVerifyHandler(
    private val viewModel: ExpressLoginController,
    private val type: String,
    private val mobile: String,
    private val country: String,
    private val email: String,
    private val disposeBag: CompositeDisposable
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val it = p1 as Notification<LoginVerifyResponse>
        val v = viewModel
        // getValue is null for error and completion notifications, so those skip the whole block.
        val newServiceData = it.value
        if (newServiceData != null) {
            val accessToken = newServiceData.data?.accessToken.toString()
            // A missing expiresIn is passed as an empty string. The refresh token below gets the
            // same converted expiry.
            val accessExpiry = DateUtils.convertUtcToHkt(
                newServiceData.data?.expiresIn ?: "",
                "yyyy-MM-dd'T'HH:mm:ss.S'Z'"
            )
            v.tokenStore.saveAccessToken(accessExpiry, accessToken)
            val refreshToken = newServiceData.data?.refreshToken.toString()
            v.tokenStore.saveRefreshToken(
                DateUtils.convertUtcToHkt(
                    newServiceData.data?.expiresIn ?: "",
                    "yyyy-MM-dd'T'HH:mm:ss.S'Z'"
                ),
                refreshToken
            )
            v.userInfoStore.profileData = newServiceData.data?.profile
            // The key is the user key plus "_FL". The value pairs the current time with the flag,
            // for example "1700000000000_true", and a missing flag is written as false.
            val s = v.userInfoStore.userKey() + "_FL"
            val value = "${System.currentTimeMillis()}_${newServiceData.data?.profile?.firstLogin ?: false}"
            (v.keychainModule as KeychainModuleUtils).putPreference(value, s)
            v.userInfoStore.updatefirstLogin = newServiceData.data?.profile?.firstLogin ?: false

            ActivityLogUtils.x523TimeExtend()
            // The consolidation check is requested only after tokens and profile are stored. loginOver runs
            // on success, error or disposal.
            v.clpService.checkConsolidable()
                .rxFuse()
                .materialize().elements()
                .doFinally(v::loginOver)
                .mainThread()
                .subscribeBy(
                    onNext = LoginVerifyCallback(newServiceData, v, type, mobile, country, email)
                ).addDisposable(disposeBag)
        }
        // Unit is returned for every notification, and errors do nothing here.
        return Unit
    }
}
