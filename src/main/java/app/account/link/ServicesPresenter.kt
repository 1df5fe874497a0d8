/*
 * Holds the router and the input streams for the services screen; both inputs default to empty
 * Observables, so unbound actions emit nothing.
 */
package app.account.link

import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import io.reactivex.Observable

class ServicesPresenter(val router: MainRouter) : ViewModelDispatcher() {

    data class Input(
        val addElectricityServiceBtnAction: Observable<String> = Observable.empty(),
        var backRootAction: Observable<Unit> = Observable.empty(),
    )
}
