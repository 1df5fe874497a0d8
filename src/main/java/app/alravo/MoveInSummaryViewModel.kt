/*
 * Backs a summary screen whose edit taps reopen earlier steps and whose submit tap starts the
 * move-out submit. bindInput flags the shared moveInRequestModel as opened from the summary,
 * writes it back and navigates, so the reopened screen sees the flags. Each API call has a post
 * method that materializes the call, so a failure arrives as an error Notification instead of
 * ending the stream. A handle method passes the whole Notification to an error handler, and an on
 * method passes only a success value on. Results leave through the Output relays.
 */
package app.alravo

import api.ApiService
import app.api.UserInfoService2
import app.common.language.LanguageManager
import app.login.flow.MoveInAddressViewModel
import io.reactivex.functions.Consumer as RefundConsumer
import app.navigation.MainRouter
import app.relay.ErrorRelay
import app.dorrinor.ViewModelDispatcher
import io.reactivex.rxkotlin.addTo
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.moveout.models.MoveOutSummaryClickModule
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Notification
import com.belvavex.clp_revamp.modules.alravo.models.AlraVoSubmitResponse
import com.belvavex.clp_revamp.modules.login.models.SubmitVerifyIdResponse
import com.belvavex.clp_revamp.modules.moveout.models.MoveOutSubmitResponse
import com.belvavex.clp_revamp.modules.services.api.Bodys.AlraVoSubmitReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.MoveOutSubmitReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.SubmitVerifyIdRequest

class MoveInSummaryViewModel(val router: MainRouter,
                             val userInfoServiceV2: UserInfoService2,
                             val clpServiceV2: ApiService,
                             val languageManager: LanguageManager,
                             val activityIndicator: ProgressOverlay,
                             private val verifyIdentityModel: MoveInAddressViewModel
) : ViewModelDispatcher(){

    /**
     * Holds three strings resolved when the view model is built and one raw string resource ID, so
     * the element type is Any.
     */
    private val labels = arrayOf<Any>(
        LanguageStrings.getString(R.string.my_information_tv_title),
        LanguageStrings.getString(R.string.my_prefs_tv_title),
        LanguageStrings.getString(R.string.refund_tv_title),
        R.string.bill_delivery_tv_title
    )
    /**
     * Starts empty; DateFormatPatternSetter writes one of two patterns here by kind.
     */
    var dateFormatPattern: String = ""
    /**
     * The four relays are created once per view model, in Output's parameter order: error,
     * move-out submit, AlraVo submit, ID verification.
     */
    val output = Output(ErrorRelay.create(), ErrorRelay.create(), ErrorRelay.create(), ErrorRelay.create())

    data class Output(
        val showErrorHandler: ErrorRelay<String>,
        val moveOutSubmit: ErrorRelay<Unit>,
        val alraVoSubmit: ErrorRelay<Unit>,
        val moveIdVerification: ErrorRelay<Unit>

    ) {
        // An alias of showErrorHandler, so errors sent under either name reach the same relay.
        val errorRelay: ErrorRelay<String> get() = showErrorHandler
    }

    /**
     * Each stream defaults to Observable.empty(), so a view can set only some fields; unset ones
     * complete at once and never fire.
     */
    data class Input(
        var editMoveOutDetailAction: Observable<Unit> = Observable.empty(),
        var editMoveInDetailAction: Observable<Unit> = Observable.empty(),
        var moveInEditUploadDocClick: Observable<Unit> = Observable.empty(),
        var editPreferenceAction: Observable<String> = Observable.empty(),
        var editMoveOutApplicationDetailAction: Observable<Unit> = Observable.empty(),
        var editRefundDetailTvAction: Observable<String> = Observable.empty(),
        var editFinalBillAction: Observable<String> = Observable.empty(),
        var moveOutSummarySubmitAction: Observable<MoveOutSummaryClickModule> = Observable.empty()
    )

    /**
     * Every subscription goes into disposeBag, so disposing it stops all handlers; binding the
     * same input twice would run each handler twice per event.
     */
    fun bindInput(input: Input, disposeBag: CompositeDisposable) {

        input.editMoveOutDetailAction.subscribe(RefundConsumer {
            // The model is written back before navigating, so the next screen reads the flagged
            // model.
            val updateModel = userInfoServiceV2.moveInRequestModel
            updateModel.fromSummary = true
            userInfoServiceV2.moveInRequestModel = updateModel
            router.navigateTo(MainRoute.AlraVoOut())
        }).addTo(disposeBag)
        input.editMoveInDetailAction.subscribe(RefundConsumer {
            val updateModel = userInfoServiceV2.moveInRequestModel
            updateModel.fromSummary = true
            updateModel.moveOutEditPop = true
            updateModel.editMoveInDetail = true
            userInfoServiceV2.moveInRequestModel = updateModel

            // manuallyInput true opens CantFindAddress; false or null pops back to
            // SelectAddressSuper.
            updateModel.manuallyInput?.takeIf{ it }?.run {
                router.navigateTo(MainRoute.CantFindAddress())
            }?:router.navigateTo(MainRoute.PopTo(MainRoute.SelectAddressSuper()))
        }).addTo(disposeBag)

        input.moveInEditUploadDocClick.subscribeBy(onNext = {
            val updateModel = userInfoServiceV2.moveInRequestModel
            updateModel.fromSummary = true
            updateModel.moveOutEditPop = true
            updateModel.editDoc = true
            userInfoServiceV2.moveInRequestModel = updateModel

            // A pending application only reopens the upload screen for missing or rejected documents
            updateModel.moveInPendingType.takeIf { !it.isNullOrEmpty() }?.let {
                // A null or empty pending type takes the elvis branch below; another non-empty
                // type, such as "Pending", navigates nowhere, because let returns Unit and the
                // elvis is skipped.
                if (updateModel.moveInPendingType == "PendingDocUpload" || updateModel.moveInPendingType == "RejectDoc") {
                    // This is set after the write-back, on the model the service returns now.
                    userInfoServiceV2.moveInRequestModel.moveInPendingPopScreen = true
                    router.navigateTo(MainRoute.PopTo(MainRoute.MiUploadFile(updateModel.moveInPendingType.toString(), "HomeScreen")))
                }
            }?:run {
                // With no powerType, "Normal" is the upload screen's first argument and
                // "MoveAddressScreen" its second.
                val residentialModel = updateModel.powerType ?: "Normal"
                router.navigateTo(MainRoute.PopTo(MainRoute.MiUploadFile(residentialModel, "MoveAddressScreen")))
            }

        }).addTo(disposeBag)

        input.editPreferenceAction.subscribe(RefundConsumer {
            val updateModel = userInfoServiceV2.moveInRequestModel
            updateModel.fromSummary = true
            userInfoServiceV2.moveInRequestModel = updateModel
            // The emitted string is passed unchanged to the preferences screen.
            router.navigateTo(MainRoute.SetYourPreferences(it))
        }).addTo(disposeBag)

        /**
         * Same flagging and destination as editMoveOutDetailAction, from a different tap.
         */
        input.editMoveOutApplicationDetailAction.subscribe(RefundConsumer {
            val updateModel = userInfoServiceV2.moveInRequestModel
            updateModel.fromSummary = true
            userInfoServiceV2.moveInRequestModel = updateModel
            router.navigateTo(MainRoute.AlraVoOut())
        }).addTo(disposeBag)

        input.editRefundDetailTvAction.subscribe(RefundConsumer {
            val updateModel = userInfoServiceV2.moveInRequestModel
            updateModel.fromSummary = true
            userInfoServiceV2.moveInRequestModel = updateModel
            // A "MoveOutCheque" value calls router.pop() instead of opening Refund; any other
            // string opens Refund.
            if (it == "MoveOutCheque") router.pop() else router.navigateTo(MainRoute.Refund())
        }).addTo(disposeBag)

        input.editFinalBillAction.subscribe(RefundConsumer {
            val updateModel = userInfoServiceV2.moveInRequestModel
            updateModel.fromSummary = true
            userInfoServiceV2.moveInRequestModel = updateModel
            // The bill screen always gets the same fixed argument, whatever string was emitted.
            router.navigateTo(MainRoute.BillReceive("BillTypeNoReceiving"))
        }).addTo(disposeBag)

        /**
         * Inside this class the name resolves to the nested MoveOutSubmitAction, not the top-level
         * one it calls.
         */
        input.moveOutSummarySubmitAction.subscribe(RefundConsumer(MoveOutSubmitAction(this))).addTo(disposeBag)
    }

    /**
     * The is check always holds, because the parameter already has that type, so every click takes
     * the same path.
     */
    class MoveOutSubmitAction(val viewModel: MoveInSummaryViewModel) : (MoveOutSummaryClickModule) -> (Unit) {
       override fun invoke(type: MoveOutSummaryClickModule) {
            // Every submit click's module emits.
            when(type){
                is MoveOutSummaryClickModule -> {
                    // This fires before the request is built, so observers learn of the submit
                    // before any response.
                    viewModel.output.moveOutSubmit.accept(Unit)
                    // The submit itself: builds the move-out (or home-move) request and sends it.
                    app.alravo.MoveOutSubmitAction(viewModel)(type)
                }
            }
        }
    }

    // What the submit (app.alravo.MoveOutSubmitAction) calls.
    val userInfoService: UserInfoService2 get() = userInfoServiceV2
    /** The refund methods, in the order the refund step offers them: EFT, cheque, transfer to another account. */
    val refundTypes = arrayOf(LanguageStrings.getString(2131758601), LanguageStrings.getString(2131758603), LanguageStrings.getString(2131758602))

    /**
     * materialize turns the value, the error and the completion into Notifications, so a failed
     * request is delivered, not thrown.
     */
    fun postMoveOutSubmit(req: MoveOutSubmitReq): Observable<Notification<MoveOutSubmitResponse>> = clpServiceV2.submitMoveOut(req).materialize()
    /**
     * Passes the whole Notification, success or failure, to MoveOutSubmitErrorHandler.
     */
    fun handleMoveOutSubmitSuccess(result: Notification<MoveOutSubmitResponse>) = MoveOutSubmitErrorHandler(this)(result)
    fun onMoveOutSubmitted(result: Notification<MoveOutSubmitResponse>) {
        // Only a value notification reaches the success handler; error and completion
        // notifications have no value and are dropped.
        result.value?.let { MoveOutSubmitSuccessHandler(this)(it) }
    }

    /**
     * Same materialized shape as postMoveOutSubmit, for the AlraVo submit.
     */
    fun postAlraVoSubmit(req: AlraVoSubmitReq): Observable<Notification<AlraVoSubmitResponse>> = clpServiceV2.submitAlraVo(req).materialize()
    fun handleAlraVoSubmitResponse(result: Notification<AlraVoSubmitResponse>) = AlraVoSubmitErrorHandler(this)(result)
    fun onAlraVoSubmitted(result: Notification<AlraVoSubmitResponse>) {
        // Same filter as onMoveOutSubmitted: only success values reach AlraVoSubmitSuccessHandler.
        result.value?.let { AlraVoSubmitSuccessHandler(this)(it) }
    }

    /** The ID verification kept from the move-out flow is sent with the submit. */
    fun requestVerifyID(request: SubmitVerifyIdRequest): Observable<Notification<SubmitVerifyIdResponse>> =
        clpServiceV2.submitMoveOutIdVerify(request).materialize()
    /**
     * A response with code 500 sends its message; a failed call sends its exception message, or ""
     * if that is null; a completion sends nothing.
     */
    fun processResult(result: Notification<SubmitVerifyIdResponse>) {
        result.value?.takeIf { it.code != 200 }?.let { output.errorRelay.accept(it.message) }
        result.error?.let { output.errorRelay.accept(it.message.orEmpty()) }
    }
    fun handleFinishVerifyID(result: Notification<SubmitVerifyIdResponse>) {
        // Clears the stored request only after a 200, so after any other code or a failure it
        // stays stored.
        if (result.value?.code == 200) userInfoServiceV2.submitVerifyIdRequest = null
    }
}
