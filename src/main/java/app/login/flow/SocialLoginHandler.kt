/*
 * Finishes a social login on a 200 response. It writes a per-user notification-status preference
 * and saves the access and refresh tokens with an expiry converted by DateUtils. It then calls
 * ActivityLogUtils.x523TimeExtend and checks whether the account can be consolidated, handing each
 * resulting item to an ActionLambda built from the response data, the view model and the dispose
 * bag. Any other code does nothing.
 */
package app.login.flow

import app.rx.applySchedulers
import io.reactivex.rxkotlin.addTo as disposedBy
import app.rx.elements as unwrapValues
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.common.utils.ActivityLogUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.login.models.SocialResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import movein.flow.ActionLambda

internal class SocialLoginHandler(
    private val owner: BiometricLoginViewModel,
    private val disposeBag: CompositeDisposable,
) : (SocialResponse) -> Unit {

    override fun invoke(res: SocialResponse) {
        if (res.code == 200) {
            val keychain = owner.keychainService
            // The suffix is appended without a separator, so user key abc gives
            // abcnotification_status.
            val key = owner.userInfoService.userKey() + "notification_status"
            (keychain as KeychainModuleUtils).putPreference("", key)

            // With null data, neither the tokens nor the consolidation check run.
            res.data?.let { data ->
                owner.tokenService.saveAccessToken(
                    DateUtils.convertUtcToHkt(data.expiresIn.orEmpty(), "yyyy-MM-dd'T'HH:mm:ss.S'Z'"),
                    data.accessToken.toString()
                )
                // Both tokens get the same expiry taken from expiresIn. A null expiresIn is
                // converted as an empty string, and a null token is saved as the text "null".
                owner.tokenService.saveRefreshToken(
                    DateUtils.convertUtcToHkt(data.expiresIn.orEmpty(), "yyyy-MM-dd'T'HH:mm:ss.S'Z'"),
                    data.refreshToken.toString()
                )

                ActivityLogUtils.x523TimeExtend()

                // The activity indicator is released in this chain's doFinally, on completion,
                // error or disposal.
                owner.clpService.checkConsolidable()
                    .applySchedulers()
                    .materialize()
                    .doFinally { owner.activityIndicator.release() }
                    .unwrapValues()
                    .subscribeBy(
                        onNext = { ActionLambda(data, owner, disposeBag, 22).invoke(it) }
                    )
                    .disposedBy(disposeBag)
            }
        }
    }
}
