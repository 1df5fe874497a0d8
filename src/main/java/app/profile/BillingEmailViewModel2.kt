/*
 * Backs a billing-email edit screen: callers wire streams into Input, and results leave through
 * the relays in output. Shared state lives in instance fields, chiefly emailList, which the
 * companion helpers edit in place and publish. loadPrimaryEmail emits the session's primary
 * address, and updateEmail uses checkEmailStatus to replace one indexed entry, regrade the others
 * and push the whole list to submitEmailList.
 */
package app.profile

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.BehaviorRelay
import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.common.utils.isEmail
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailCheckStatus
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailModel
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType
import io.reactivex.Observable

class BillingEmailViewModel2(
    val router: MainRouter,
    val userInfoService: UserInfoService2,
    val apiServiceV2: ApiService,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    /**
     * BehaviorRelay outputs replay their latest value to a new subscriber, while PublishRelay
     * outputs reach only subscribers present when a value is accepted.
     */
    val output = Output(
        showEmailToolTip = PublishRelay.create(),
        errors = BehaviorRelay.create(),
        primaryEmail = PublishRelay.create(),
        otherEmailList = PublishRelay.create(),
        addOtherEmailCount = BehaviorRelay.create(),
        removeOtherEmailResult = BehaviorRelay.create(),
        submitEmailList = BehaviorRelay.create()
    )

    /** The CA whose e-bill emails are edited (set when the edit screen loads them). */
    var caNumber: String? = null
    var otherEmailCount = 0
    var primaryEmailText :String?=null
    /**
     * Set by loadPrimaryEmail: true when there is no user id or the stored email is empty.
     */
    var primaryEmailEmpty = false
    val otherEmails :ArrayList<String> = arrayListOf()
    /**
     * Edited in place by updateEmail, which emits this list on submitEmailList.
     */
    val emailList = arrayListOf<EBillingEmailModel>()

    data class Input(
        var loadApis: Observable<String> = Observable.empty(),
        var clickEmailAddress: Observable<Unit> = Observable.empty(),
        var clickAddOtherEmailBtn: Observable<Unit> = Observable.empty(),
        var clickRemoveOtherEmailOne: Observable<Unit> = Observable.empty(),
        var clickRemoveOtherEmailTwo: Observable<Unit> = Observable.empty(),
        var clickRemoveOtherEmailThree: Observable<Unit> = Observable.empty(),
        var clickRemoveOtherEmailFour: Observable<Unit> = Observable.empty(),
        var clickRemoveOtherEmailFive: Observable<Unit> = Observable.empty(),
        var clickSubmitBtn: Observable<Pair<List<EBillingEmailModel>, EBillingEntranceType>> = Observable.empty(),
        var inputPrimaryEmail: Observable<String> = Observable.empty(),
        var inputOtherEmailOne: Observable<String> = Observable.empty(),
        var inputOtherEmailTwo: Observable<String> = Observable.empty(),
        var inputOtherEmailThree: Observable<String> = Observable.empty(),
        var inputOtherEmailFour: Observable<String> = Observable.empty(),
        var inputOtherEmailFive: Observable<String> = Observable.empty()
    )

    data class Output(
        val showEmailToolTip: PublishRelay<Unit>,
        val errors: BehaviorRelay<String>,
        val primaryEmail: PublishRelay<String>,
        val otherEmailList: PublishRelay<List<String>>,
        val addOtherEmailCount: BehaviorRelay<Int>,
        val removeOtherEmailResult: BehaviorRelay<RemoveEmailResult>,
        val submitEmailList: BehaviorRelay<List<EBillingEmailModel>>)

    data class RemoveEmailResult(
        val removeEmailIndex: Int,
        val remainingEmail: Boolean
    )

    companion object {

        @JvmStatic
        fun BillingEmailViewModel2.loadPrimaryEmail() {
            // takeIf turns an empty user id into null, which sends that case to the else branch.
            val email = userInfoService.userId().takeIf { it.isNotEmpty() }

            if (email != null) {
                // With a user id, the stored email is emitted even when it is empty, and the flag
                // records that.
                userInfoService.primaryEmail().let { primary ->
                    primaryEmailEmpty = primary.isEmpty()
                    output.primaryEmail.accept(primary)
                }
            } else {
                primaryEmailEmpty = true
                output.primaryEmail.accept("")
            }
        }

        @JvmStatic
        fun BillingEmailViewModel2.addEmailIfValid(list: ArrayList<String>, item: String?) {
            // Null and empty items are skipped; once isNullOrEmpty is false the value is non-null,
            // so the !! cannot throw.
            if(item.isNullOrEmpty().not()) list.add(item!!)
        }

        @JvmStatic
        fun BillingEmailViewModel2.decrementOtherEmailCount() {
            if(otherEmailCount > 0) otherEmailCount--
        }

        // With checkWithSameBillingEmai set, the email itself is expected in the list once,
        // so only more than one case-insensitive match counts as a duplicate.
        @JvmStatic
        fun checkEmailStatus(
            emailModels: List<EBillingEmailModel>, compareEmail: String, checkWithSameBillingEmai: Boolean):EBillingEmailCheckStatus {
            // An empty address returns EMPTY before any format or duplicate check.
            if(compareEmail.isEmpty()) return EBillingEmailCheckStatus.EMPTY
            var isSameBillingEmail = false
            if (checkWithSameBillingEmai.not()) {
                if (emailModels.isNotEmpty()) {
                    val billingEmails = emailModels.filter {
                        it.email.isNotEmpty() && it.email.lowercase() == compareEmail.lowercase()
                    }
                    if (billingEmails.isNotEmpty()) {
                        isSameBillingEmail = true
                    }
                }
            }else {
                val billingEmails = emailModels.filter {
                    it.email.isNotEmpty() && it.email.lowercase() == compareEmail.lowercase()
                }
                if(billingEmails.size > 1) isSameBillingEmail = true
            }
            // A duplicate only counts when the format is valid; an invalid duplicate falls through
            // to FAILED.
            if (compareEmail.isEmail() && isSameBillingEmail) {
                // Side effect: the first matching entry in the passed list is also marked SAME.
                emailModels.firstOrNull { it.email.lowercase() == compareEmail.lowercase() }?.checkStatus = EBillingEmailCheckStatus.SAME
                return EBillingEmailCheckStatus.SAME
            }
            return if (compareEmail.isEmail()) EBillingEmailCheckStatus.SUCCESS else EBillingEmailCheckStatus.FAILED
        }

        // Replaces the entry at the given index and re-checks the entry that shared its old email.
        @JvmStatic
        fun BillingEmailViewModel2.updateEmail(emailModelIndex: Int, inputEmail: String) {
            // This aliases the field, so every edit below changes emailList itself.
            val mutableData = emailList
            // Each entry is regraded with the flag set, so it doesn't count as its own duplicate.
            mutableData.forEach { it.checkStatus = checkEmailStatus(mutableData, it.email, true) }
            // The new status is taken while the old entry at this index is still in the list, so
            // that entry's old email can match the input.
            val newEmailModel = EBillingEmailModel(emailModelIndex, inputEmail, checkEmailStatus(mutableData, inputEmail, false))
            mutableData.firstOrNull { it.index == newEmailModel.index }?.let {
                mutableData.remove(it)
                // Looks for another entry that shared the removed entry's old email, only when
                // that email is non-empty and well formed.
                val duplicateEmail = mutableData.firstOrNull { item -> it.email.isNotEmpty() && it.email.isEmail() && item.email.lowercase() == it.email.lowercase() }
                duplicateEmail?.let { email ->
                    mutableData.remove(email)
                    // Regraded against the list without itself, so it stays SAME only if a third
                    // copy remains; it goes back at the end.
                    mutableData.add(EBillingEmailModel(email.index, email.email, checkEmailStatus(mutableData, email.email, false)))
                }
            }
            // Entries are appended rather than put back in place, so the emitted order follows the
            // edits, not the index.
            mutableData.add(newEmailModel)
            output.submitEmailList.accept(mutableData)
        }
    }
}

// The names this view model reads the session by.
private fun UserInfoService2.userId(): String = getUserId()

private fun UserInfoService2.primaryEmail(): String = getEmail()

