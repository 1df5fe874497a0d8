package app.splash

import app.profile.AutoPayCheckHandler
import app.profile.ActionConsumer
import app.profile.RxFunctionAdapter
import app.profile.ResponseErrorMapper
import app.rx.withRequestSchedulers
import io.reactivex.Notification
import io.reactivex.Observable

class ConsolidationStatusLoader(private val viewModel: SplashViewModel) : (Unit) -> Observable<Notification<Boolean>> {
    override fun invoke(_u: Unit): Observable<Notification<Boolean>> {
        val pm = viewModel.getProfileViewModel()
        val t = pm.getTokenService().getToken()
        return when {
            // With no token, or an empty one, this emits false and sends no request.
            t.isNullOrEmpty() -> {
                Observable.just(Notification.createOnNext(false))
            }
            else -> {
                val info = pm.getUserInfoServiceV2().getProfileData()
                // Only an explicit false skips the request. Missing profile data or a null flag
                // still fetches.
                if (info != null && info.getCanConsolidated() == false) {
                    Observable.just(Notification.createOnNext(false))
                } else {
                    // Request errors become true. The materialized stream then carries a value and
                    // completion, never an error notification.
                    pm.getApiServiceV2().fetchConsolidateData()
                        .withRequestSchedulers()
                        .doOnNext(ActionConsumer(AutoPayCheckHandler(pm, 2), 20))
                        .map(RxFunctionAdapter(ResponseErrorMapper.consolidateData, 10))
                        .onErrorReturnItem(true)
                        .materialize()
                }
            }
        }
    }
}
