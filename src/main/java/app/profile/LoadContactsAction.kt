/*
 * Loads the CA list once, with the activity indicator on around the API call, and hands the result
 * to ApplyCaListAction.
 */
package app.profile

import app.profile.addDisposable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class LoadContactsAction(
    private val owner: CaListViewModel,
    private val disposable: CompositeDisposable
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val activityIndicator = owner.activityIndicator
        // The indicator goes false after both success and error. Only a successful load reaches
        // ApplyCaListAction.
        val loading = Observable.just("")
            .doOnNext { activityIndicator.onNext(true) }
            .flatMap { owner.loadCasFromApi() }
            .doOnNext { activityIndicator.onNext(false) }
            .doOnError { activityIndicator.onNext(false) }
            .subscribe(ApplyCaListAction(owner))
        // Adding the subscription to the shared disposable ends the load when that disposable is
        // cleared.
        disposable.addDisposable(loading)
    }
}
