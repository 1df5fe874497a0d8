/*
 * Runs one email-billing submission per call as an Rx pipeline. The activity indicator consumer
 * runs before and after the submission call, and the summary mapper sees each result. The success
 * handler then receives the result together with the original model and entrance type.
 */
package app.profile

import app.profile.callbacks.EBillingSubmissionService
import app.profile.callbacks.EBillingSummaryMapper as BillingSummaryMapper
import app.rx.applySchedulers
import rx.disposeWith
import app.dorrinor.ActionConsumer as ActivityIndicatorConsumer
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType
import com.belvavex.clp_revamp.modules.profile.models.EBillingSubmitEmailModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class BillingSubmitHandler constructor(
    private val owner: BillingEmailViewModel,
    private val disposables: CompositeDisposable
) : (Pair<EBillingSubmitEmailModel, EBillingEntranceType>) -> Unit {
    /**
     * Submits the email-billing form while the activity indicator is shown.
     */
    override fun invoke(p1: Pair<EBillingSubmitEmailModel, EBillingEntranceType>) {
        val model = p1.first
        // The entrance type only reaches the success handler; the submission itself starts from
        // the model alone.
        val source = p1.second
        Observable.just(model)
            .doOnNext(ActivityIndicatorConsumer(owner.activityIndicator, 0))
            .flatMap(EBillingSubmissionService(owner, 10))
            .doOnNext(ActivityIndicatorConsumer(owner.activityIndicator, 1))
            .doOnNext(BillingSummaryMapper(owner))
            .applySchedulers()
            .subscribeBy(
                onNext = EBillingSuccessHandler(owner, model, source)
            ).also {
                // Adding the subscription to the shared CompositeDisposable lets the owner cancel
                // a submission still in flight when it clears that container.
                it.disposeWith(disposables)
            }
    }
}
