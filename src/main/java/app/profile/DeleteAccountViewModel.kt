/*
 * Holds the services that the deletion lambdas read: the API, router, progress overlay, keychain,
 * tokens and both user info services.
 */
package app.profile

import api.ApiService
import app.api.UserInfoService2
import app.token.TokenService
import app.keychain.KeychainModule
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable

class DeleteAccountViewModel(
    val apiServiceV2: ApiService,
    val router: MainRouter,
    val activityIndicator: ProgressOverlay,
    val keychainModule: KeychainModule,
    val tokenService: TokenService,
    val userInfoService: UserInfoService2,
    val userInfoServiceV2: UserInfoService2
) : ViewModelDispatcher() {

    /**
     * Defaults to an empty stream, so no deletion runs until real clicks are assigned.
     */
    class DeleteAccountInput(
        var deleteAccountClicks: Observable<Unit> = Observable.empty()
    )
}
