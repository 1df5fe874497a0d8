package app.discover

import app.velvivel.rx.SsoPresenter
import io.reactivex.disposables.CompositeDisposable

// Opens the Velvivel page of a Discover menu item for one account: fetches its SSO token, which
// the Discover screen's ssoToken subscription turns into the web view.
object DiscoverStore {
    fun openVelvivelPage(store: SsoPresenter, menuId: String, caNumber: String, disposeBag: CompositeDisposable) {
        store.fetchSsoToken(disposeBag, menuId, caNumber)
    }
}
