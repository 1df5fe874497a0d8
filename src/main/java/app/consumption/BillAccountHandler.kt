/*
 * Acts on a selected billing account paired with a flag, and only when the flag is true. It picks
 * a rate-category source and a view mode from the account's parent account, the model's
 * isParentAccount and the bulk type. It then subscribes two chains into disposeBag. The first
 * delivers each rate response, with the chosen mode, to ContractRateCallback. The second acquires
 * the activity indicator, runs DispatchLambda kinds 5 and 6 through LandingSwitchMapper, ends with
 * FinallyAction and hands its results to BillAccountResultLambda.
 */
package app.consumption

import app.consumption.bindings.LandingSwitchMapper
import app.consumption.bindings.LandingConsumer as LambdaConsumer
import app.consumption.components.ConsumptionViewMode
import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionRateCategoryResponse
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class BillAccountHandler(private val billingModel: ConsumptionViewModel, private val disposeBag: CompositeDisposable) : Function1<Pair<BillingAccountModel, Boolean>?, Unit> {

    override fun invoke(pair: Pair<BillingAccountModel, Boolean>?) {
        // A null pair or a false second value returns at once, so nothing is subscribed and the
        // indicator is not touched.
        pair?.takeIf { it.second }?.run {
            val parentAccount = first.parentCa
            val bulkType = first.bulkType

            val parentRate: Observable<ConsumptionRateCategoryResponse>
            val lastMode: ConsumptionViewMode?

            // The rate category source depends on the parent account and the bulk type
            if (parentAccount.isNullOrEmpty().not() && billingModel.isParentAccount) {
                // Bulk accounts fetch the rate category directly and use BT_LPT in both branches.
                // Only the non-bulk mode differs: CHILD under a parent account, NULL otherwise. A
                // null ca is sent as an empty string.
                if (bulkType == "Bulk") {
                    parentRate = billingModel.fetchRateCategory(first.ca ?: "")
                    lastMode = ConsumptionViewMode.BT_LPT
                } else {
                    // Each item is cast to a Notification. A notification without a value becomes
                    // an empty ConsumptionRateCategoryResponse, and any error above the
                    // onErrorReturnItem, including a failed cast, is replaced by one empty
                    // response.
                    parentRate = RxUtils.applySchedulers(
                            Observable
                                    .just(first.ca ?: "")
                                    .flatMap(LandingSwitchMapper(DispatchLambda(billingModel, 3), 3))
                                    .doOnNext(LambdaConsumer(DispatchLambda(billingModel, 4), 0))
                    ).map { (it as io.reactivex.Notification<*>).value ?: ConsumptionRateCategoryResponse() }.onErrorReturnItem(ConsumptionRateCategoryResponse()) as Observable<ConsumptionRateCategoryResponse>
                    lastMode = ConsumptionViewMode.CHILD
                }
            } else {
                if (bulkType == "Bulk") {
                    lastMode = ConsumptionViewMode.BT_LPT
                    parentRate = billingModel.fetchRateCategory(first.ca ?: "")
                } else {
                    // With neither a parent account nor bulk type, one empty response is emitted
                    // in NULL mode, so ContractRateCallback still runs once.
                    lastMode = ConsumptionViewMode.NULL
                    parentRate = Observable.just(ConsumptionRateCategoryResponse())
                }
            }

            RxUtils.addTo(
                    parentRate.share().subscribeBy(
                            onNext = ContractRateCallback(billingModel, lastMode)
                    ), disposeBag
            )

            // The indicator is acquired in doOnNext before the flatMap starts. FinallyAction kind
            // 0 runs when the chain completes, fails or is disposed.
            RxUtils.addTo(
                    RxUtils.applySchedulers(
                            Observable.just(this.first.ca ?: "").doOnNext { this@BillAccountHandler.billingModel.activityIndicator.acquire() }
                                    .flatMap(LandingSwitchMapper(DispatchLambda(billingModel, 5), 5)).doOnNext(DispatchLambda(billingModel, 6)).doFinally(FinallyAction(billingModel, 0))
                    )
                            .subscribeBy(onNext = BillAccountResultLambda(billingModel)), disposeBag)
        }
    }

}
