/*
 * Declares the router, session and keychain dependencies plus the Input and Output shapes for a
 * once-shown label screen. Input has three click streams and Output has a Unit relay.
 */
package app.login.flow

import app.api.UserInfoService2 as ProfileSessionStore
import app.keychain.KeychainModule
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import io.reactivex.Observable
import com.jakewharton.rxrelay2.BehaviorRelay

class OnceShownLabelHandler(
    val router: MainRouter,
    val userInfoService: ProfileSessionStore,
    val keychainModule: KeychainModule
) : ViewModelDispatcher() {

    init {
        Output(
            BehaviorRelay.create(),
        )
    }

    data class Output(
        val onceShownLabelOutPut: BehaviorRelay<Unit>
    )

    /**
     * Each stream defaults to Observable.empty(), which emits nothing and completes, and stays
     * that way until a caller assigns the var.
     */
    data class Input(
        var btnEnableClick: Observable<Boolean> = Observable.empty(),
        var btnNotNowClick: Observable<Boolean> = Observable.empty(),
        var onceShownLabelClick: Observable<Boolean> = Observable.empty()
    )
}
