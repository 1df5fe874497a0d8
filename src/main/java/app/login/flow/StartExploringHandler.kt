/*
 * Holds the router and an Input whose start-exploring click stream stays empty until assigned.
 */
package app.login.flow

import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import io.reactivex.Observable

class StartExploringHandler(
    val router: MainRouter
)  : ViewModelDispatcher() {

    data class Input(
        var startExploringBtnClick: Observable<Boolean> = Observable.empty()
    )
}
