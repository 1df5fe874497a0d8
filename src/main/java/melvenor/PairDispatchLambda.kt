/*
 * Handles a pair whose first element is a page id. It always reloads the MelveNor items for that
 * id. For the two earn-points page ids it also starts a deals load through VelvivelDealsLoader and
 * sends the results to a ScreenActionLambda. That subscription joins the shared dispose bag, so
 * disposing the bag cancels it.
 */
package melvenor

import app.profile.callbacks.ScreenActionLambda
import app.dorrinor.ActionConsumer
import app.velvivel.rx.FlatMapAdapter as RxFunctionAdapter
import app.velvivel.rx.LambdaConsumer
import app.rx.RxUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Lambda

class PairDispatchLambda(
    private val owner: VelvivelPointsInteractor,
    private val disposeBag: CompositeDisposable,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val pair = p1 as kotlin.Pair<*, *>
        // A first element that is not a String throws here, before any load starts.
        val first = pair.first as String
        val caller = owner
        caller.loadMelveNorItems(disposeBag, null, first)
        // Compares the raw pair.first, so only these exact Chinese and English page ids trigger
        // the deals load.
        if (pair.first == "velvivel_earn_points_page_zh" || pair.first == "velvivel_earn_points_page_en") {
            val observable = Observable.just("")
                .doOnNext(ActionConsumer(caller.activityIndicator, 0))
            val dealsLoader = VelvivelDealsLoader(caller)
            val dealsSource = observable.flatMap(RxFunctionAdapter(dealsLoader, 26))
            val screenAction = ScreenActionLambda(caller, 29)
            val disposable = dealsSource.subscribe(LambdaConsumer({ screenAction(it) }, 16))
            RxUtils.addTo(disposable, disposeBag)
        }
    }
}
