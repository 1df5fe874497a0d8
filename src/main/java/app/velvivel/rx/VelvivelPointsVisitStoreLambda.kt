/*
 * Requests an SSO token for the visit-store menu id with the invoked id and no redirect, so the
 * response is a pair.
 */
package app.velvivel.rx

import io.reactivex.disposables.CompositeDisposable

class VelvivelPointsVisitStoreLambda(
    private val presenter: SsoPresenter,
    private val disposeBag: CompositeDisposable
) : (String) -> Unit {

    override fun invoke(calId: String) {
        presenter.fetchSsoToken(disposeBag, "VELVIVEL_POINTS_DETAIL_VISIT_STORE", calId, "")
    }
}
