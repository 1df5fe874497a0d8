/*
 * Checks each eBilling email against the list and, only when every one passes, sends each through
 * EBillingEmailHandler and then one verify step for the given entrance type. Check results are
 * written onto the email models themselves, so the caller's list is changed in place. The
 * subscription is added to the caller's CompositeDisposable, which owns its lifetime.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailCheckStatus
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailModel
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType

import io.reactivex.rxkotlin.addTo

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

internal class EBillingEmailCheckLambda(
    private val owner: BillingEmailViewModel2,
    private val disposable: CompositeDisposable
) : (Pair<List<EBillingEmailModel>, EBillingEntranceType>) -> Unit {
    override fun invoke(emailPair: Pair<List<EBillingEmailModel>, EBillingEntranceType>) {
        val emails = emailPair.first
        // An empty list does nothing at all.
        if (emails.isNotEmpty()) {
            for (email in emails) {
                email.checkStatus = BillingEmailViewModel2.checkEmailStatus(emails, email.email, true)
            }
            // If any email is not SUCCESS, no request is made and nothing is published.
            val emailCheckResult = emails.all { it.checkStatus == EBillingEmailCheckStatus.SUCCESS }
            if (emailCheckResult) {
                val entranceType = emailPair.second
                // toList waits for every per-email stream to complete, so EBillingVerifyHandler
                // gets all results once.
                Observable.fromIterable(emails).flatMap(EBillingEmailHandler(owner, 0)).toList()
                    .subscribeBy(onSuccess = EBillingVerifyHandler(owner, entranceType)).addTo(disposable)
            }
        }
    }
}
