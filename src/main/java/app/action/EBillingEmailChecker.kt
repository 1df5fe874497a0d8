/*
 * Once email info and profile arrive, decides whether the user must first set up an e-billing
 * email or can go ahead with e-billing. The profile is forwarded to profileConsumer before either
 * branch. In the go-ahead case it gathers the primary email and six extra addresses. It then runs
 * an Rx chain started by a single Unit, whose results reach EBillSuccessHandler through
 * RxUtils.observeOnMain.
 */
package app.action

import app.dashboard.MappingFunction
import app.movein.ui.MultiStepLambda
import app.dorrinor.ActionConsumer
import app.dorrinor.LambdaConsumer
import com.belvavex.clp_revamp.modules.billing.models.EmailInfoResponse
import com.belvavex.clp_revamp.modules.login.models.ProfileModelResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import app.rx.RxUtils

class EBillingEmailChecker(
    private val owner: BillBreakdownViewModel,
    private val caNumber: String,
    private val disposeBag: CompositeDisposable
) : Function1<Pair<EmailInfoResponse, ProfileModelResponse>, Unit> {
    override fun invoke(response: Pair<EmailInfoResponse, ProfileModelResponse>) {
        owner.output.profileConsumer.accept(response.second)

        // The edit screen opens only when there is no primary email and the profile's
        // emailVerified is not true. A null verified flag counts as unverified.
        if (response.first.data?.primaryEmail.isNullOrEmpty() && response.second.data?.emailVerified != true) {
            owner.router.navigateTo(MainRoute.EBillingEdit(caNumber, EBillingEntranceType.ELECBILL))
        } else {
            // A null or empty primary email falls back to the user's current email. For example, a
            // verified profile with no primary email uses currentEmail().
            val primaryEmail = (response.first.data?.primaryEmail ?: "").ifEmpty { owner.userInfoService.currentEmail() }
            val emails = listOf<String?>(
                owner.diffOrEmpty(primaryEmail, response.first.data?.email1),
                owner.diffOrEmpty(primaryEmail, response.first.data?.email2),
                owner.diffOrEmpty(primaryEmail, response.first.data?.email3),
                owner.diffOrEmpty(primaryEmail, response.first.data?.email4),
                owner.diffOrEmpty(primaryEmail, response.first.data?.email5),
                owner.diffOrEmpty(primaryEmail, response.first.data?.email6)
            )

            // The subscription is added to disposeBag, so disposing the bag cancels the chain. The
            // activity indicator step runs before the MultiStepLambda request.
            RxUtils.addTo(
                RxUtils.observeOnMain(
                    Observable.just(Unit).doOnNext(ActionConsumer(owner.activityIndicator, 0))
                        .flatMap(MappingFunction(MultiStepLambda(owner, caNumber, primaryEmail, emails, 4), 22))
                        .doOnNext(LambdaConsumer(BillBreakdownSideEffect(owner, 6), 4))
                ).subscribeBy(
                    onNext = EBillSuccessHandler(owner, caNumber, primaryEmail)
                ),
                disposeBag
            )
        }
    }
}
