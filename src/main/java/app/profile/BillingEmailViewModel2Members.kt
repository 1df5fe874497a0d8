package app.profile

import api.ApiService
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailModel
import io.reactivex.Observable

// BillingEmailViewModel2 as its satellites and EBillingEditScreen read it (other names of the same members).

// Output relays: the satellites' names, then the screen's.
val BillingEmailViewModel2.Output.removeEmail get() = removeOtherEmailResult
val BillingEmailViewModel2.Output.otherEmailCountChanged get() = addOtherEmailCount
val BillingEmailViewModel2.Output.loaded get() = showEmailToolTip
val BillingEmailViewModel2.Output.submitEmail get() = primaryEmail
val BillingEmailViewModel2.Output.updateOtherEmails get() = otherEmailList
val BillingEmailViewModel2.Output.pageState get() = showEmailToolTip
val BillingEmailViewModel2.Output.otherEmails get() = removeOtherEmailResult
val BillingEmailViewModel2.Output.submitResult get() = submitEmailList
val BillingEmailViewModel2.Output.errorMessage get() = primaryEmail
val BillingEmailViewModel2.Output.inputError get() = otherEmailList

// The companion's helpers, reachable outside the companion.
fun BillingEmailViewModel2.updateEmail(emailModelIndex: Int, inputEmail: String) =
    with(BillingEmailViewModel2) { this@updateEmail.updateEmail(emailModelIndex, inputEmail) }

fun BillingEmailViewModel2.updateField(emailModelIndex: Int, inputEmail: String) = updateEmail(emailModelIndex, inputEmail)

fun BillingEmailViewModel2.loadPrimaryEmail() = with(BillingEmailViewModel2) { this@loadPrimaryEmail.loadPrimaryEmail() }

fun BillingEmailViewModel2.addEmailIfValid(list: ArrayList<String>, item: String?) =
    with(BillingEmailViewModel2) { this@addEmailIfValid.addEmailIfValid(list, item) }

fun BillingEmailViewModel2.decrementOtherEmailCount() =
    with(BillingEmailViewModel2) { this@decrementOtherEmailCount.decrementOtherEmailCount() }

fun BillingEmailViewModel2.Companion.decrementOtherEmailCount(owner: BillingEmailViewModel2) = owner.decrementOtherEmailCount()

/** A loaded primary email is shown read-only; an account without one types it in. */
val BillingEmailViewModel2.isPrimaryEmailEditable: Boolean get() = primaryEmailEmpty

/** The latest checked email list (EmailModelCollector reads `emailValidator.resultStore.latestResults.get()`). */
class EmailCheckResults(private val viewModel: BillingEmailViewModel2) {
    val resultStore get() = this
    val latestResults get() = this
    fun get(): List<EBillingEmailModel>? = viewModel.output.submitEmailList.value
}

val BillingEmailViewModel2.emailValidator get() = EmailCheckResults(this)

// The e-bill email endpoints under the names the satellites call.
fun ApiService.getEBillingEmails(ca: String) = getEBillEmails(ca)

fun ApiService.getUserInfo() = getProfileInfo()

/** Loads the e-bill emails of a CA into the view model (EmailSelectionHandler's subscriber). */
typealias GroupSummaryActionCallback = EmailsResponseHandler

/** Orders submitted emails by their row index (0 = primary). */
class EBillingEmailIndexComparator : Comparator<EBillingEmailModel> {
    override fun compare(a: EBillingEmailModel, b: EBillingEmailModel): Int = a.index.compareTo(b.index)
}

/** Checks each email (EBillingEmailHandler kind 0) and passes the model on. */
@Suppress("UNCHECKED_CAST")
fun Observable<EBillingEmailModel>.flatMap(handler: EBillingEmailHandler): Observable<EBillingEmailModel> =
    flatMap { handler(it) as Observable<EBillingEmailModel> }
