/*
 * Builds and subscribes the discover menu load. The logged-in flag shows the indicator and is
 * flat-mapped through the fetch action; the result is then handled, stored on the main thread and
 * emitted. The subscription joins the owner's disposables.
 */
package app.account.link

import io.reactivex.rxkotlin.addTo
import app.rx.observeOnMain
import io.reactivex.Observable
import io.reactivex.ObservableSource

class MenuLoadAction(private val owner: DiscoverMenuViewModel) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        val showLoading = DiscoverBranchAction(owner, 10)
        val loadMenu = MenuFetchAction(owner)
        val handleMenu = MenuResultAction(owner)
        // Index 11 reaches the else branch, which needs a Pair of availability and menu responses.
        val storeMenu = DiscoverBranchAction(owner, 11)
        val emitMenu = MenuEventAction(owner)
        Observable.just(owner.userInfoService.isLoggedIn())
            .doOnNext { showLoading(it) }
            .flatMap { loadMenu(it) as ObservableSource<Any?> }
            .doFinally(DiscoverMenuAction(owner, 1))
            .doOnNext { handleMenu(it) }
            .observeOnMain()
            .map { storeMenu(it) }
            .subscribe { emitMenu(it) }
            .addTo(owner.disposables)
        return Unit
    }
}
