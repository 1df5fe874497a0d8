/*
 * Submits one add-service request per pair given. Index 3 acquires the overlay, an ActionFunction
 * built with 23 and bpRequest supplies the value that index 4 inspects, releasing and reporting on
 * error, and BpAddServiceResponseHandler takes the result together with the model. The same
 * disposable is handed on, so the bp-status check chained from a match shares its lifetime.
 */
package app.electricity.bp

import app.profile.callbacks.ActionFunction
import app.rx.disposedBy
import app.rx.elements
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.services.api.Bodys.BPAddServiceRequest
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class SubmitBpAction(private val viewModel: AddServiceViewModel, private val disposable: CompositeDisposable) :
    Function1<Pair<AddServiceModel, BPAddServiceRequest>, Unit> {
    override fun invoke(pair: Pair<AddServiceModel, BPAddServiceRequest>) {
        val (model, bpRequest) = pair

        Observable.just(1)
            .doOnNext(StepActionHandler(viewModel, 3))
            .flatMap(
                ActionFunction(
                    23,
                    viewModel,
                    bpRequest
                )
            )
            .doOnNext(StepActionHandler(viewModel, 4))
            .elements()
            .subscribe(
                    BpAddServiceResponseHandler(
                        viewModel,
                        model,
                        disposable
                    )
                )
            .disposedBy(disposable)
    }
}
