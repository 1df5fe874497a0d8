/*
 * On a signal, fires a logout request whose result and errors are dropped. It then clears the
 * local session, resets the failed attempts and the active flag, and navigates home without
 * waiting for the logout.
 */
package app.profile

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.disposables.CompositeDisposable
import app.rx.ioThread
import io.reactivex.rxkotlin.addTo

class NavigateHomeHandler(
    private val presenter: ProfileViewModel,
    private val disposeBag: CompositeDisposable
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        presenter.apiServiceV2.logout().ioThread().subscribe({ }, { })
            .addTo(disposeBag)
        presenter.clearSession()
        presenter.userInfoServiceV2.failedAttempts = 0
        presenter.userInfoServiceV2.sessionActive = false
        presenter.router.navigateTo(MainRoute.Home())
    }
}
