/*
 * Starts two independent loads when invoked: the AEM page content, whose items reach aemData, and
 * a hall of fame search with an empty search string.
 */
package app.co2

import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import app.profile.callbacks.ActionFunction
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class LoadDataAction(private val viewModel: HallOfFameViewModel, private val searchText: String, private val disposeBag: CompositeDisposable) : Function1<Unit, Unit> {

    override operator fun invoke(unit: Unit) {
        Observable.just(Unit)
            .flatMap { ActionFunction(12, viewModel, searchText).invoke(it) as Observable<io.reactivex.Notification<com.belvavex.clp_revamp.modules.rec.models.RECAemModel>> }
            .doOnNext(ErrorHandler(viewModel))
            .applySchedulers()
            .subscribe { it.value?.let(AemDataHandler(viewModel)) }
            .addTo(disposeBag)
        // Runs whatever searchText is; both subscriptions are added to disposeBag, so disposing it
        // cancels both loads.
        HallOfFameViewModel.searchHallOfFame(viewModel, "", disposeBag)
    }
}
