/*
 * Produces a materialized Boolean for whether consolidation applies. It emits false at once when
 * there is no token or the profile explicitly disallows consolidation; otherwise the answer comes
 * from the API's consolidable check.
 */
package app.splash

import app.profile.AutoPayCheckHandler
import app.dorrinor.ActionConsumer
import app.profile.ResponseErrorMapper
import app.rx.applySchedulers
import io.reactivex.Notification
import io.reactivex.Observable

class ConsolidationStatusLoader(private val viewModel: SplashViewModel) : (Unit) -> Observable<Notification<Boolean>> {
    override fun invoke(_u: Unit): Observable<Notification<Boolean>> {
        val pm = viewModel.profileViewModel
        val t = pm.tokenService.token
        return when {
            t.isNullOrEmpty() -> {
                Observable.just(Notification.createOnNext(false))
            }
            else -> {
                val info = pm.userInfoServiceV2.profileData
                // A missing profile or a null flag does not short-circuit; only an explicit false
                // skips the API call.
                if (info != null && info.canConsolidated == false) {
                    Observable.just(Notification.createOnNext(false))
                } else {
                    pm.apiServiceV2.checkConsolidable()
                        .applySchedulers()
                        .doOnNext(ActionConsumer(AutoPayCheckHandler(pm, 2), 20))
                        .map { ResponseErrorMapper.consolidateData(it) as Boolean }
                        .onErrorReturnItem(true)
                        .materialize()
                }
            }
        }
    }
}
