package app.cytador

import app.core.disposedBy
import app.core.withDefaults
import app.cytador.callbacks.ReactiveMapperDispatcher
import app.dorrinor.ActionConsumer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class LoadAccountsAction(
    private val viewModel: AccountInputViewModel,
    private val disposeBag: CompositeDisposable
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        val currentList = viewModel.output.accountList.value as Collection<*>?

        // Accounts are only loaded while none are cached yet
        if (currentList.isNullOrEmpty()) {

            // Indicator step 0 runs before the request and step 1 after each response, ahead of
            // error reporting and the list handler.
            val disposable = Observable.just(Unit)
                .doOnNext(ActionConsumer(viewModel.activityIndicator, 0))
                .flatMap(ReactiveMapperDispatcher(ContainerTask(viewModel, 2), 5))
                .doOnNext(ActionConsumer(viewModel.activityIndicator, 1))
                .doOnNext(ConsumerAdapter(ErrorReporter(viewModel), 25))
                .withDefaults()
                .subscribe(ConsumerAdapter(CaListResponseHandler(viewModel), 26))

            // Clearing disposeBag cancels a load that is still in flight.
            disposable.disposedBy(disposeBag)
        }
    }
}
