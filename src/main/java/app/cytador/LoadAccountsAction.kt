/*
 * Starts the account-list request only while the accountList relay holds null or an empty
 * collection, and ties the subscription's lifetime to the given CompositeDisposable.
 */
package app.cytador

import io.reactivex.rxkotlin.addTo as disposedBy
import app.rx.elements as withDefaults
import app.dorrinor.ActionConsumer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class LoadAccountsAction(
    private val viewModel: AccountInputViewModel,
    private val disposeBag: CompositeDisposable
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        // With two cached accounts, for example, invoke returns without starting a request.
        val currentList = viewModel.output.accountList.value as Collection<*>?

        // Accounts are only loaded while none are cached yet
        if (currentList.isNullOrEmpty()) {

            val disposable = Observable.just(Unit)
                .doOnNext(ActionConsumer(viewModel.activityIndicator, 0))
                .flatMap(viewModel.getCaList())
                .doOnNext(ActionConsumer(viewModel.activityIndicator, 1))
                .doOnNext(ErrorReporter(viewModel))
                .withDefaults()
                .subscribe(CaListResponseHandler(viewModel))

            // Adding to disposeBag means disposing the bag cancels a request still in flight.
            disposable.disposedBy(disposeBag)
        }
    }
}
