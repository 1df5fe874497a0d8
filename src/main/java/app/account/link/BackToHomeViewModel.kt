/*
 * Holds the router that this package's navigation handlers call, plus three click streams that
 * default to empty so unbound inputs emit nothing.
 */
package app.account.link

import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import io.reactivex.Observable

class BackToHomeViewModel(
    val router: MainRouter
) : ViewModelDispatcher() {
    data class Input(
        var backToHomeBtnAction: Observable<Unit> = Observable.empty(),
        var backRootAction: Observable<Unit> = Observable.empty(),
        var closeAction: Observable<Unit> = Observable.empty()
    )
}
