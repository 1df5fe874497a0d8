/*
 * Requests an SSO token for the points-detail menu id with the invoked id and no redirect, so a
 * pair results.
 */
package app.velvivel.rx

import io.reactivex.disposables.CompositeDisposable

class VelvivelPointsDetailLambda(
    private val presenter: SsoPresenter,
    private val disposeBag: CompositeDisposable
) : (String) -> Unit {

    override fun invoke(calId: String) {
        presenter.fetchSsoToken(disposeBag, "VELVIVEL_POINTS_DETAIL", calId, "")
    }
}
