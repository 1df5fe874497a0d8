/*
 * Checks a group bill account number against the service and turns failure codes into display
 * text. validateCa builds one Rx chain per call that brackets the request with progress overlay
 * actions, delivers on the main thread and passes the outcome to CaValidationHandler, which is
 * given this view model. Output holds four relays passed in at construction and three created in
 * its body, also reachable under alias names.
 */
package app.billing.flow

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import app.analytics.UiHelpers
import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.rx.RxUtils
import app.dorrinor.ActionConsumer
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class CaValidationViewModel(
    val router: MainRouter,
    val clpServiceV2: ApiService,
    val userInfoServiceV2: UserInfoService2,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    /**
     * Defaults to Observable.empty(), so until a stream is assigned the Next button yields no
     * models.
     */
    data class Input(
        var clickNextBtnAction: Observable<GroupBillNextModel> = Observable.empty()
    )

    data class Output(
        val showErrorHandler: PublishRelay<String>,
        val unValidEmail: PublishRelay<String>,
        val showAddChildAccountError: PublishRelay<Any>,
        val caValidation: PublishRelay<String>
    )
    {
        val invalidEmails: PublishRelay<List<com.belvavex.clp_revamp.modules.profile.models.SubmitEmailModel>> = PublishRelay.create()
        /** GroupBillInputScreen's names: rejected e-mails, failed account checks, passed account checks. */
        val clickSubmitSuccessEvents get() = invalidEmails
        /**
         * These aliases are custom getters that read their field on each access, so they return
         * the same relays as invalidEmails, failure and success, even though two of those fields
         * are declared below them.
         */
        val clickSubmitErrorEvents get() = failure
        val clearInterruptEvents get() = success
        val success: PublishRelay<Any> = PublishRelay.create()
        val failure: PublishRelay<Pair<String, String>> = PublishRelay.create()
    }

    val output = Output(
        UiHelpers.newStringRelay<String>("create(...)"),
        UiHelpers.newStringRelay<String>("create(...)"),
        UiHelpers.newStringRelay<Any>("create(...)"),
        UiHelpers.newStringRelay<String>("create(...)")
    )

    val attempts = 4

    /**
     * Observable.just(1) emits once, so each call starts the chain once. The ActionConsumer with
     * kind 0 runs before the flatMapped request and the one with kind 1 after each result, and the
     * ConsumerDispatcher sees that result before the main-thread hop and RxUtils.getNotifications.
     * The subscription goes to RxUtils.addTo with the caller's disposeBag.
     */
    fun validateCa(ca: String, disposeBag: CompositeDisposable) {
        RxUtils
            .addTo(
                RxUtils
                    .observeOnMain(
                        Observable.just(1)
                            .doOnNext(ActionConsumer(activityIndicator, 0))
                            .flatMap(
                                FunctionDispatcher(CaValidationRequester(ca, this), 19)
                            )
                            .doOnNext(ActionConsumer(activityIndicator, 1))
                            .doOnNext(ConsumerDispatcher(CaValidationRequester(this, ca), 19))
                    ).let { RxUtils.getNotifications(it) }
                    .subscribeBy(
                        onNext = CaValidationHandler(this, ca)
                    ),
                disposeBag
            )
    }

    companion object {
        @JvmStatic
        fun errorMessageFor(errorCode: String): String {
            // An empty code becomes ErrorCode.EmptyError.code, so errorMessageFor("") takes the
            // EmptyError branch and returns an empty string, not the generic text.
            val errorStr = if (errorCode.isEmpty()) ErrorCode.EmptyError.code else errorCode
            // A non-empty code that no branch matches gets R.string.error_generic.
            val message =
                when (errorStr) {
                    ErrorCode.GroupBillDifferentBP.code -> LanguageStrings.getString(R.string.error_group_bill_diff_bp)
                    ErrorCode.GroupBillAccountDel.code -> LanguageStrings.getString(R.string.error_group_bill_ca_deactivate)
                    ErrorCode.GroupBillAccountCA.code -> LanguageStrings.getString(R.string.error_group_bill_ca_exist_child)
                    ErrorCode.GroupBillMoreThanContract.code -> LanguageStrings.getString(R.string.error_group_bill_ca_more_contract)
                    ErrorCode.GroupBillAccountMovedOut.code -> LanguageStrings.getString(R.string.error_group_bill_moved_out)
                    ErrorCode.GroupBillInvalidRate.code -> LanguageStrings.getString(R.string.error_group_bill_invalid_rate)
                    ErrorCode.EmptyError.code -> ""
                    else -> LanguageStrings.getString(R.string.error_generic)
                }
            return message
        }
    }
    /** A group bill account entered in the form: checked at once. */
    fun fetchAccount(ca: String, disposeBag: CompositeDisposable) = validateCa(ca, disposeBag)
    
    @JvmName("errorMessageForCode")
    fun errorMessageFor(errorCode: String) = Companion.errorMessageFor(errorCode)
}
