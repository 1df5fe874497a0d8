/*
 * Starts a WeChat login by passing the pair's second element as the token to loginWithSocialApp.
 * The first element is ignored.
 */
package app.login.flow

import io.reactivex.disposables.CompositeDisposable

class SocialLoginWechat(

        val presenter: BiometricLoginViewModel,
        private val disposables: CompositeDisposable

) : (Pair<String, String>) -> Unit {

    override fun invoke(source: Pair<String, String>) {

        val rawToken = source.second
        presenter.loginWithSocialApp("wechat", rawToken, disposables)
    }
}
