/*
 * Works out which screen follows the move-in document upload and records that upload on the
 * move-in request held by UserInfoService2. recordUpload changes that shared request in place and
 * stores it back, and navigateNext reads a request model to pick a MainRoute for MainRouter. The
 * two file-level extensions map addrModel and isHDBMoveOut onto the service's moveInRequest.
 * Output groups the relays the screen subscribes to.
 */
package movein.flow

import movein.MoveInViewModel

import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.Observable
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

class MoveInFlowRouter(
    val router: MainRouter,
    private val userInfoServiceV2: UserInfoService2,
    val moveInViewModel: MoveInViewModel
) : ViewModelDispatcher() {
    val userInfoService: UserInfoService2 get() = userInfoServiceV2
    /** The upload page's inputs: the date field's clear signal (MiUploadFileDateSubmitAction). */
    val inputs: MoveInFlowRouter get() = this
    val clearText: PublishRelay<String> = PublishRelay.create()
    /**
     * The error relay is a BehaviorRelay, so a late subscriber still gets the latest error; the
     * other two are PublishRelays and reach only current subscribers.
     */
    val output = Output(
        BehaviorRelay.create<Any>(),
        PublishRelay.create<Any>(),
        PublishRelay.create<Any>()
    )

    companion object {

    }

    data class Input(var submitBtnClick: Observable<MiUpload> = Observable.empty()) {
        /** MiUploadFileScreen's name for the submit clicks. */
        var submitClick: Observable<MiUpload>
            get() = submitBtnClick
            set(value) { submitBtnClick = value }
    }

    data class Output(
        val showErrorHandler: BehaviorRelay<Any>,
        val triggerSecondEdge: PublishRelay<Any>,
        val changeActivationDateCheckAction: PublishRelay<Any>

    ) {
        // MiUploadFileScreen's names: the second edge case code to show, and the errors.
        val result: PublishRelay<Any> get() = triggerSecondEdge
        val edgeCaseCode: PublishRelay<Any> get() = triggerSecondEdge
        val error: BehaviorRelay<Any> get() = showErrorHandler
    }
    val outputs: Output get() = output

    fun navigateNext(addrModel: MoveInRequestModel, fromReplaceCnb: Boolean) {
        if (fromReplaceCnb) {
            // A postponed SPA upload with inactive consumption skips address confirmation; for
            // example, uploadSPALater "Y", isInactiveConsumption true and isClickInactiveEdit null
            // goes to preferences.
            if (addrModel.uploadSPALater == "Y" && ((addrModel.isInactiveConsumptionThan == true) || (addrModel.isInactiveConsumption == true && addrModel.isClickInactiveEdit != true))) {
                addrModel.isFromSummary = false

                router.navigateTo(MainRoute.SetYourPreferences(addrModel.moveFlowType ?: "Normal"))
            } else {
                router.navigateTo(MainRoute.ConfirmAddress(true))
            }

        } else {
            // The activation date step is shown only when the SPA upload is not postponed
            if (!(!userInfoServiceV2.isHDBMoveOut && addrModel.uploadLater == "Y" || addrModel.uploadSPALater != "N")) {
                // Reached only when uploadSPALater is "N" and either the service's request is a
                // home move or uploadLater is not "Y"; "N" with uploadLater "Y" on a normal move
                // falls through.
                router.navigateTo(MainRoute.TurnOnDate())
            } else if (addrModel.isFromSummary == true) {
                // Clears isFromSummary and stores the model before routing; a true
                // isEditMoveInDetail is reset and leads to preferences, while false or null picks
                // a summary by flow type, with an empty or null powerType becoming "Normal".
                fun gotoSummary() {
                    addrModel.isFromSummary = false
                    userInfoServiceV2.addrModel = addrModel
                    addrModel.isEditMoveInDetail?.takeIf { it }?.also {
                        addrModel.isEditMoveInDetail = false
                        router.navigateTo(MainRoute.SetYourPreferences(addrModel.powerType?.takeIf { it.isNotEmpty() }?: "Normal"))
                    } ?: run {
                        if (addrModel.moveFlowType == "MOVE_FLOW_HOME_MOVE") {
                            router.navigateTo(MainRoute.MoveOutMoveInSummary())
                        } else {
                            router.navigateTo(MainRoute.MoveInSummary(addrModel.powerType?.takeIf { it.isNotEmpty() }?: "Normal"))
                        }
                    }
                }
                gotoSummary()
            } else {
                router.navigateTo(MainRoute.SetYourPreferences(addrModel.moveFlowType ?: "Normal"))
            }
        }
    }

    fun recordUpload(
        url2: String,
        fileName: String,
        powerType: String,
        submitDocDate: String,
        fromReplaceCnb: Boolean
    ) {
        // The model is changed in place by apply and written back at the end, so the service holds
        // these values afterwards.
        val addrModel = userInfoServiceV2.addrModel
        addrModel.apply {
            if (!fromReplaceCnb) {
                uploadSPA = "Y"
                uploadSPALater = "N"
                // When the same address was re-selected after an edit, the held upload list is
                // joined, for example ["a","b"] becomes "a,b", and a null list gives "".
                this.docUrl2 = if (isSelectSameAddressAfterEdit == true) {
                    tempUploadLists?.joinToString(",") ?: ""
                } else {
                    url2
                }
                this.fileName =
                    if (isSelectSameAddressAfterEdit == true) tempFileNames.toString() else fileName
            } else {
                // From the replace flow the upload is marked postponed and any earlier document
                // URL and name are cleared.
                uploadSPA = "Y"
                uploadSPALater = "Y"
                this.docUrl2 = ""
                this.fileName = ""
            }

            // Only "ForcedMoveOut" sets true; any other power type resets the flag to null.
            passLastNameCheck = if (powerType == "ForcedMoveOut") true else null
            this.submitDocDate = submitDocDate
            reSubmitDocDate = submitDocDate
            userInfoServiceV2.addrModel = this

        }
    }
}

/** The request the router reads and writes back is the move-in request in progress. */
private var UserInfoService2.addrModel: MoveInRequestModel
    get() = moveInRequest
    set(value) { moveInRequest = value }
/** A home move (move out and in at once) goes straight on to the activation date. */
private val UserInfoService2.isHDBMoveOut: Boolean get() = moveInRequest.moveFlowType == "MOVE_FLOW_HOME_MOVE"
