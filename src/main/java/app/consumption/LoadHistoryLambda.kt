/*
 * Starts loading the consumption sections for one contract account, using a Triple of history view
 * model, saving view model and account number. It builds a single-item chain and adds it to
 * disposeBag. The chain runs DispatchLambda kind 10, maps through SectionsLambda and then
 * AccountLambda, and hands the results to SectionsResultLambda.
 */
package app.consumption

import app.accounts.AccountLambda
import app.rx.RxUtils
import app.sections.SectionsLambda
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class LoadHistoryLambda(private val billingModel: ConsumptionViewModel, private val disposeBag: CompositeDisposable) : 
        Function1<Triple<ConsumptionHistoryViewModel, SavingViewModel, String>, Unit> {

    override fun invoke(tuplesObj: Triple<ConsumptionHistoryViewModel, SavingViewModel, String>) {
        val histViewModel = tuplesObj.first
        val saveViewModel = tuplesObj.second
        val caNumber = tuplesObj.third
        // doOnError sits between the two flatMaps. SectionsErrorLambda therefore sees errors from
        // DispatchLambda and SectionsLambda but not from AccountLambda. FinallyAction kind 1 runs
        // once the chain ends or is disposed.
        RxUtils.addTo(
                Observable.just(Unit)
                        .doOnNext(DispatchLambda(billingModel, 10))
                        .flatMap(SectionsLambda(billingModel, histViewModel, saveViewModel, 7))
                        .doOnError(SectionsErrorLambda(billingModel))
                        .flatMap(AccountLambda(billingModel, caNumber, histViewModel, saveViewModel, 2))
                        .doFinally(FinallyAction(billingModel, 1))
                        .subscribeBy(onNext = SectionsResultLambda(billingModel)), 
                disposeBag)
    }

}
