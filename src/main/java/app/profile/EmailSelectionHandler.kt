/*
 * Stores the chosen value as the account number, then either loads e-billing e-mails or replays
 * cached ones. With an empty otherEmails list, it fetches the e-mails between the two
 * activity-indicator actions and maps errors to a response. The results go to
 * GroupSummaryActionCallback, and the subscription is kept in the supplied CompositeDisposable.
 * With cached e-mails, it submits the first and publishes the rest.
 */
package app.profile

import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import app.dorrinor.ActionConsumer
import io.reactivex.Observable
import com.belvavex.clp_revamp.modules.profile.models.EBillingGetEmailsResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class EmailSelectionHandler(
    private val viewModel: BillingEmailViewModel2,
    private val disposables: CompositeDisposable,
) : (String) -> Unit {
    override fun invoke(email: String) {
        // caNumber is set first, so it already holds the new value when either branch runs.
        viewModel.caNumber = email
        // No e-mails cached yet: load them for this account number
        viewModel.otherEmails.takeIf { emails ->
            emails.isEmpty()
        }?.let {
            // takeIf passes the list on only when it is empty, so the fetch runs only while
            // nothing is cached, and GroupSummaryActionCallback receives that same list.
            Observable
                .just(email)
                .doOnNext(ActionConsumer(viewModel.activityIndicator, 0))
                .flatMap { ca ->
                    viewModel.apiServiceV2.getEBillingEmails(ca).applySchedulers()
                }
                .doOnNext(ActionConsumer(viewModel.activityIndicator, 1))
                .doOnError(ActionConsumer(viewModel.activityIndicator, 1))
                .onErrorReturn { ResponseErrorMapper.getEmailsError(it) as EBillingGetEmailsResponse }
                .subscribeBy(onNext = GroupSummaryActionCallback(it, viewModel)
                ).addTo(disposables)
        } ?: (viewModel.output.submitEmail to viewModel.output.updateOtherEmails).let { (dataConsumer, updateSubmitEmailConsumer) ->
            dataConsumer.accept(viewModel.otherEmails[0])
            // A single cached e-mail skips this update, so no other-e-mails event fires.
            if (viewModel.otherEmails.size > 1) {
                updateSubmitEmailConsumer.accept(viewModel.otherEmails.subList(fromIndex = 1,viewModel.otherEmails.size))
            }
            // For example, three cached e-mails: index 0 is submitted, indices 1 and 2 are
            // published, and the count becomes 2.
            viewModel.otherEmailCount = viewModel.otherEmails.size - 1
        }
    }
}
