/*
 * Sends a profile update that carries only the landline and runs the account-change action on each
 * result. The call is returned on the app schedulers and materialized, so an error arrives as a
 * notification rather than ending the caller's stream.
 */
package app.profile

import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable

class UpdateLandlineHandler(private val owner: ConfirmEmailPresenter) : (String) -> Observable<*> {
    override fun invoke(landline: String): Observable<*> {
        val info = Bodys.UpdateInfo("", telephone = landline)
        val onUpdated = SendAccountChangeActivityAction(owner, landline)
        return RxUtils.applySchedulers(
            owner.apiService
                .updateInfo(info)
                .doOnNext { onUpdated(it) }
        ).materialize()
    }
}
