/*
 * Checks the account numbers entered for a group bill against a request's CA list, and wires the
 * screen's input streams to handler objects. Each subscription made in bind is added to the
 * caller's CompositeDisposable, so disposing that bag stops every handler. getServiceAction builds
 * a deferred API call whose events arrive as notifications. listOfCAList passes only value
 * notifications on, and filterAccounts is a standalone companion function that returns the numbers
 * to query, one model per row and an overall pass flag.
 */
package app.billing.flow

import api.ApiService
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.relay.ActionRelay
import app.rx.RxUtils
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.AddAccountModel
import com.belvavex.clp_revamp.modules.profile.models.AvailableCaLIsResponse
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class AccountFilterViewModel(val clpServiceV2: ApiService, val router: MainRouter, val activityIndicator: ProgressOverlay) : ViewModelDispatcher() {

    /**
     * The three relays are created once per view model and bind never replaces them, so screens
     * may subscribe before or after binding.
     */
    val output = Output(
        ActionRelay.create(),
        ActionRelay.create(),
        ActionRelay.create())

    /**
     * Every handler is given this view model and the same disposeBag.
     */
    fun bind(input: Input, disposeBag: CompositeDisposable) {
        RxUtils.addTo(input.availableCaList.subscribeBy(onNext = PairRequestHandler(this, disposeBag)), disposeBag)
        RxUtils.addTo(input.clickNextBtn.subscribeBy(onNext = AddChildAccountHandler(this, disposeBag)), disposeBag)
        RxUtils.addTo(input.removeAccountClickNextBtn.subscribeBy(onNext = RemoveChildAccountHandler2(this, disposeBag)), disposeBag)
        val clearAction = ClearCacheAction(this)
        RxUtils.addTo(input.clickBackBtn.subscribeBy(onNext = clearAction), disposeBag)
    }

    data class Input(
        var availableCaList: Observable<Pair<String, String>> = Observable.empty(),
        val clickBackBtn: Observable<Unit> = Observable.empty(),
        var clickNextBtn: Observable<AccountRequest> = Observable.empty(),
        var removeAccountClickNextBtn: Observable<Pair<Boolean, AccountRequest>> = Observable.empty()
    )

    data class Output(
        val availableCaList: ActionRelay<Any>,
        val validationError: ActionRelay<Any>,
        val errors: ActionRelay<Any>
    ) {
        // Names the child account screens read the streams by.
        val backEvents get() = availableCaList
        /**
         * These are aliases rather than separate streams: backEvents and result both read
         * availableCaList, and nextEvents and failure both read validationError, so a value pushed
         * to one relay reaches subscribers under either name.
         */
        val nextEvents get() = validationError
        val resultEvents get() = errors
        val result get() = availableCaList
        val failure get() = validationError
    }

    /** The accounts that can be added to or removed from the group bill of `ca` (type "add" or "remove"). */
    fun getServiceAction(ca: String, type: String): (Int) -> Observable<Notification<AvailableCaLIsResponse>> =
        { clpServiceV2.getAvailableCaList(ca, type).materialize() }

    /**
     * Error and completion notifications carry no value, so they are dropped here and a failed
     * list request produces nothing from this method.
     */
    fun listOfCAList(notification: Notification<AvailableCaLIsResponse>) {
        notification.value?.let { AvailableCaListHandler(this).invoke(it) }
    }
    companion object {
        // An entered account is accepted when it is empty or found in the available CA list
        fun filterAccounts(request: AccountRequest): Triple<ArrayList<String>, ArrayList<AddAccountModel>, Boolean> {
            var accountForQuery: ArrayList<String> = ArrayList<String>()
            var addAccountList = ArrayList<AddAccountModel>()
            var ismatchAccounts = true
            for (accounts in request.accountList) {
                // The flag is inverted: it is true only while a non-empty number has not yet been
                // found in caList, and true at the end marks the row invalid.
                var isAccountMatched = false;
                if (accounts.accountNumber.length > 0) {
                    isAccountMatched = true;
                    // The scan does not stop on a match, so a number that appears twice in caList
                    // is added to accountForQuery twice.
                    for (billAccounts in request.caList) {
                        if (accounts.accountNumber == billAccounts.ca) {
                            accountForQuery.add(accounts.accountNumber)
                            isAccountMatched = false;
                        }
                    }
                }
                if (!isAccountMatched) {
                    addAccountList.add(
                        AddAccountModel(
                            accounts.accountNumber,
                            "",
                            false
                        )
                    )

                } else {
                    addAccountList.add(
                        AddAccountModel(
                            accounts.accountNumber,
                            LanguageStrings.getString(R.string.invalid_account),
                            false
                        )
                    )
                    // One unmatched row is enough to make the overall flag false, and later rows
                    // never reset it.
                    ismatchAccounts = false
                }
            }
            // For example, entries "", "123" and "999" against a caList holding only "123" give
            // accountForQuery ["123"], no message for the first two rows, invalid_account for
            // "999", and false; an empty accountList gives two empty lists and true.
            return Triple(accountForQuery, addAccountList, ismatchAccounts)
        }
    }
}
