/*
 * Runs the post-login steps and the token refresh against the account services. authenticate
 * passes the login pair to SaveTokenHandler and then to ProfileLoadStep step 1, which emits at
 * once if a profile is already stored and otherwise fetches one and stores it through step 0. If
 * the fetch fails, step 2 clears the user info. fetchRefreshedToken wraps a single refresh call in
 * RxUtils.toResultObservable.
 */
package app.login.flow

import app.api.AccountApi
import api.ApiService
import app.api.UserInfoService2
import app.keychain.KeychainModule
import app.login.callbacks.DispatchFunction
import app.rx.RxUtils
import app.token.TokenService
import com.belvavex.clp_revamp.modules.services.api.Bodys.RefreshTokenRequest
import io.reactivex.Observable

/**
 * Authentication repository
 */
class AuthRepository(
    val clpServiceV2: ApiService,
    val userInfoServiceV2: UserInfoService2,
    val tokenService: TokenService,
    val userInfoService: UserInfoService2,
    val clpService: AccountApi,
    @Suppress("unused") keychainModule: KeychainModule
) {
    /**
     * Saves the tokens carried by the input, loads the profile if none is stored and emits the input.
     */
    fun authenticate(
        input: Pair<*, *>,
        extendSession: Boolean
    ): Observable<*> {
        // doOnError only observes the error: after the user info is cleared, the same error still
        // reaches the subscriber and the final map is skipped.
        return Observable.just(input)
            .doOnNext(LambdaConsumer(SaveTokenHandler(this, extendSession), 29))
            .share()
            .flatMap { ProfileLoadStep(this, 1).invoke(it) as Observable<*> }
            .doOnError(SwitchingConsumer(ProfileLoadStep(this, 2), 0))
            .map(DispatchFunction(input, 20))
    }

    /**
     * Refresh OAuth token
     */
    fun fetchRefreshedToken(
        refreshToken: String,
        guid: String?
    ): Observable<*> {
        val request = RefreshTokenRequest(
            refreshToken = refreshToken,
            guid
        )

        return RxUtils.toResultObservable(clpServiceV2.refreshToken(request))
    }
}
