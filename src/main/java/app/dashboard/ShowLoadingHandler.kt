/*
 * On subscription, acquires the account picker's activity indicator, which the CA list handlers
 * release.
 */
package app.dashboard

import io.reactivex.disposables.Disposable

class ShowLoadingHandler(
    val presenter: SelectAccountInteractor
) : Function1<Disposable, Unit> {
    override fun invoke(d: Disposable) {
        presenter.activityIndicator.acquire()
    }

}
