/*
 * Decides where the move-in flow goes after the document upload step. It reads and updates the
 * shared move-in model held by the parent's userInfoService. The model's pending type selects one
 * of three branches: PendingDocUpload, RejectDoc, or any other value. Every path ends in exactly
 * one outcome: a signal on an output relay (the activation-date check or a second edge case), one
 * router navigation, or a view model call that submits history or fetches the profile.
 */
package movein.flow

import app.movein.ui.MoveInStatusHelper
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.movein.models.MoveInHistoryUpdateModel
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.disposables.CompositeDisposable

/**
 * The parent supplies the user info service, the output relays, the router and the move-in view
 * model. The disposables are passed on to the view model calls that subscribe.
 */
internal class MoveInUploadHandler(
    private val parent: MoveInFlowRouter,
    private val disposables: CompositeDisposable,
) : (MiUpload) -> Unit {

    override fun invoke(upload: MiUpload) {
        val self = parent
        val model = parent.userInfoService.moveInModel
        val userInfoService = parent.userInfoService
        val output = parent.output
        val router = parent.router
        if (model.moveInPendingType == "PendingDocUpload") {
            // powerType takes the pending edge type, and the model is stored back before any
            // signal or navigation.
            model.powerType = model.moveInPendingEdgeType
            userInfoService.moveInModel = model

            // This is true only when the upload asks to change the activation date and either the
            // edge type is InactiveConsumptionChange, or a document upload was required but
            // MoveInStatusHelper reports none is needed. For example, edge type
            // InactiveConsumptionChange with changeActivationDate true emits the check action and
            // stops here.
            val shouldChangeActivationDate =
                (model.moveInPendingEdgeType == "InactiveConsumptionChange"
                        || (model.requiredUploadDoc == true
                                && !MoveInStatusHelper.requiresDocument(model)))
                        && upload.changeActivationDate == true

            if (shouldChangeActivationDate) {
                output.changeActivationDateCheckAction.accept("InactiveConsumptionChange")
                return
            }

            // Unless the upload is deferred (uploadLater is Y) or a document was being edited, the
            // flow moves on to the turn-on date screen.
            val needsEdgeNavigation =
                model.uploadLater == "Y" || model.isEditDoc == true
            if (!needsEdgeNavigation) {
                router.navigateTo(MainRoute.TurnOnDate())
                return
            }

            model.isEditDoc = false
            // Home-move flows without a move-in reference id go to the move-out/move-in summary.
            // All others go to the move-in summary keyed by the pending type.
            val isMoveInFromAlraVo = model.moveFlowType == "MOVE_FLOW_HOME_MOVE"
                    && model.moveinReferenceId.isNullOrEmpty()
            if (isMoveInFromAlraVo) {
                router.navigateTo(MainRoute.MoveOutMoveInSummary())
            } else {
                router.navigateTo(MainRoute.MoveInSummary(model.moveInPendingType.toString()))
            }

        }else if (model.moveInPendingType == "RejectDoc") {

            model.powerType = model.moveInPendingEdgeType
            if(model.isFromSummary == true) {
                model.isFromSummary = false
            }
            userInfoService.moveInModel = model

            // Unlike the PendingDocUpload branch, every home-move flow goes to the
            // move-out/move-in summary here, whatever its reference id.
            if (model.moveFlowType == "MOVE_FLOW_HOME_MOVE"){
                router.navigateTo(MainRoute.MoveOutMoveInSummary())
            }
            else {
                router.navigateTo(MainRoute.MoveInSummary(model.moveInPendingType.toString()))
            }
        } else {
            // Check ChangeActivationDate
            if (upload.powerType == "InactiveConsumptionChange" &&
                upload.changeActivationDate == true
            ) {
                // This check reads the upload's own powerType, not the model's pending edge type.
                output.changeActivationDateCheckAction.accept("InactiveConsumptionChange")
                return
            }

            // Pending uploads of inactive or non-AMI accounts whose SPA upload is deferred go straight to the summary
            val pendingType = model.moveInPendingType
            // For example, PendingIdUpload with isAmi false, a null edgeCaseCode and
            // uploadSPALater Y goes to the summary. With uploadSPALater N, it falls through
            // instead. A null isAmi does not count as non-AMI.
            if ((pendingType == "PendingDocUpload" || pendingType == "PendingIdUpload" || pendingType == "PendingIdAlreadyUpload") &&
                (model.isInactiveConsumption == true ||
                        (model.isAmi == false && (model.edgeCaseCode.isNullOrEmpty() ||
                                (model.edgeCaseCode ?: emptyList<Int>()).contains(ErrorCode.MoveInPowerDisconnectThan155Days.code.toInt())))) &&
                model.uploadSPALater == "Y"
            ) {
                router.navigateTo(MainRoute.MoveInSummary(model.moveInPendingType.toString()))
                return
            }

            // With exactly two edge codes and no return from the summary, the last code is
            // emitted. For codes [a, b], "b" is sent. The only exception is when isClientLinkAny
            // holds and isClickInactiveEdit is exactly false; a null flag still triggers.
            if (model.edgeCaseCode != null && (model.edgeCaseCode?.size ?: 0) == 2 && model.isFromSummary != true) {
                if (!parent.moveInViewModel.isClientLinkAny(model) || model.isClickInactiveEdit != false) {
                    output.triggerSecondEdge.accept(model.edgeCaseCode?.last().toString())
                    return
                }
            }

            // After a return from the summary, the second edge fires only if
            // isSelectSameAddressAfterEdit is exactly false, so null skips it.
            if (model.edgeCaseCode != null && (model.edgeCaseCode?.size ?: 0) == 2 && model.isFromSummary == true && model.isSelectSameAddressAfterEdit == false) {
                output.triggerSecondEdge.accept(model.edgeCaseCode?.last().toString())
                return
            }

            // Uploads started from HomeScreen or AppPendingScreen leave the flow here. A false
            // status submits a history update, and a true status pops to the root.
            val fragment = upload.lastFragmentName
            if ((fragment == "HomeScreen") || (fragment == "AppPendingScreen")) {
                if (!upload.status) {
                    val modelInfo = userInfoService.moveInHistory
                    // Only engName, docUrl2 and the keys from moveInHistory carry values; hkid and
                    // docUrl1 are sent empty.
                    val requestModel = MoveInHistoryUpdateModel().apply {
                        engName = userInfoService.profile?.firstName.toString()
                        hkid = ""
                        docUrl1 = ""
                        docUrl2 = upload.docUrl2
                        txnNum = modelInfo.txnnum
                        ciamId = modelInfo.ciamid
                    }
                    parent.moveInViewModel.submitMoveInHistory("MiUploadFileScreen", requestModel, disposables)

                } else {
                    router.popToRoot()
                }
            } else {
                var moveInModel: MoveInRequestModel = userInfoService.moveInModel
                // After an edited document, the edit flag is cleared and stored, and the summary
                // is opened directly. A null or empty powerType is sent as Normal.
                if (moveInModel.isEditDoc == true) {
                    moveInModel.isEditDoc = false
                    userInfoService.moveInModel = moveInModel

                    val isMoveInFromAlraVo = moveInModel.moveFlowType == "MOVE_FLOW_HOME_MOVE"
                    if (isMoveInFromAlraVo) {
                        router.navigateTo(MainRoute.MoveOutMoveInSummary())
                    } else {
                        router.navigateTo(MainRoute.MoveInSummary(moveInModel.powerType
                            ?.takeIf { it.isNotEmpty() }
                            ?: "Normal"
                        ))
                    }

                } else {
                    val edgeCaseCode = moveInModel.edgeCaseCode
                    // This requires all five conditions. A null edgeCaseCode, or an
                    // isClickInactiveEdit that is null or true, falls through to the next checks.
                    val showClientLinkAny =
                        parent.moveInViewModel.isClientLinkAny(moveInModel) &&
                                edgeCaseCode != null &&
                                edgeCaseCode.contains(ErrorCode.MoveInInactiveConsumption.code.toInt()) &&
                                userInfoService.hasInactiveConsumption() &&
                                moveInModel.isClickInactiveEdit == false

                    if (showClientLinkAny) {
                        router.navigateTo(MainRoute.NRTTradeClazz(moveInModel.moveFlowType ?: "Normal"))
                    } else if (parent.moveInViewModel.isClientLinkAny(moveInModel)) {
                        // Client-link-any accounts that miss the trade-class case use navigateNext
                        // with true, and this is checked before the agent flow.
                        self.navigateNext(moveInModel, true)
                    } else if (moveInModel.flowType == "agent") {
                        // Agent flows fetch the profile here instead of navigating.
                        self.moveInViewModel.fetchProfile(disposables)
                    } else if (userInfoService.hasInactiveConsumption() && moveInModel.isInactiveConsumptionThan == false) {
                        // Inactive consumption leads to the trade-class screen only when
                        // isInactiveConsumptionThan is exactly false. Otherwise navigateNext runs
                        // with false.
                        router.navigateTo(MainRoute.NRTTradeClazz(moveInModel.moveFlowType ?: "Normal"))
                    } else {
                        self.navigateNext(moveInModel, false)
                    }
                }
            }
        }
    }
}

/** The pending application's keys: its transaction number and the user's CIAM id. */
private class MoveInHistoryKeys(val txnnum: String, val ciamid: String)
/**
 * Each read builds new keys from the current request's txnNum and the ciamId. A null txnNum
 * becomes an empty string.
 */
private val app.api.UserInfoService2.moveInHistory: MoveInHistoryKeys get() = MoveInHistoryKeys(moveInRequest.txnNum ?: "", ciamId)
