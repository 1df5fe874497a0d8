/*
 * Turns a back-to-home stream into navigation: bind subscribes to the input observable, calls
 * popToRoot on the router for each emission, and adds the subscription to the caller's disposable
 * so the caller controls how long it lives.
 */
package app.moveout

import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class BackRootRouter(val router: MainRouter, userInfoServiceV2: UserInfoService2) : ViewModelDispatcher() {
    data class Input(var backRootActon :Observable<Unit> = Observable.empty())
    {
        /**
         * Alias for backRootActon; both names read and write the same property, so setting either
         * one changes the stream that bind subscribes to.
         */
        var backRootAction: Observable<Unit>
            get() = backRootActon
            set(value) { backRootActon = value }
    }

    /** Each back-to-home click leaves the flow for the first screen. */
    fun bind(input: Input, disposeBag: CompositeDisposable) {
        disposeBag.add(input.backRootActon.subscribe { router.popToRoot() })
    }

}
