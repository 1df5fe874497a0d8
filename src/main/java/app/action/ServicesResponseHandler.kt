/*
 * With code 200 and some services, it stops the indicator and emits the services. With code 200
 * and no services, it requests the pending add-service prompt and passes the result to
 * PromptFilter. Any other code returns without doing anything.
 */
package app.action

import io.reactivex.rxkotlin.addTo
import app.rx.RxUtils.schedule
import com.belvavex.clp_revamp.modules.home.models.GetPromptInfoResponse
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaResponse
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class ServicesResponseHandler(
    private val presenter: MyServicesViewModel,
    private val disposables: CompositeDisposable
) : (MyServicesCaResponse) -> Unit {

    override fun invoke(response: MyServicesCaResponse) {
        if (response.code != 200) return

        if (response.data.isNotEmpty()) {
            presenter.activityIndicator.stop()
            presenter.output.services.accept(response.data.toMutableList())
        } else {
            // No services yet: look up the pending add-service prompt instead
            val promptRequest = Bodys.GetPromptInfoRequest(
                "HomePagePrompt",
                "App",
                "AddServicePendingPrompt",
                true
            )
            // A failed prompt call becomes a default response, so the indicator still stops before
            // PromptFilter runs. The subscription joins the shared disposables, so disposing them
            // cancels it.
            presenter.clpService.getPromptInfo(promptRequest)
                .schedule()
                .onErrorReturnItem(GetPromptInfoResponse())
                .doOnNext { presenter.activityIndicator.stop() }
                .subscribeBy(onNext = PromptFilter(presenter))
                .addTo(disposables)
        }
    }
}
