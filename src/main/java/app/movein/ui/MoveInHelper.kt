/*
 * Holds move-in steps shared by screens. handleInactiveConsumption edits the shared request in
 * moveInModel.model depending on whether the last reading was accepted. It then either shows an
 * edge-code dialog or asks the view model to continue with a power type string. showEdgeCodeDialog
 * acts only for two edge codes and registers its continue action through a static field.
 * baseTimeMillis must be set before an accepted call, because the move-in date is derived from it.
 */
package app.movein.ui

import androidx.fragment.app.FragmentActivity
import app.api.UserInfoService2
import app.navigation.MainRouter
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.login.components.SignAlertView
import com.belvavex.clp_revamp.modules.movein.components.EdgeNorMeterOrDisconnectedAlertView
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import io.reactivex.disposables.CompositeDisposable
import movein.flow.MoveAddress
import movein.MoveInViewModel as MoveInFlowViewModel

object MoveInHelper {

    /**
     * While it is still 0, an accepted request gets the miDate "86400000".
     */
    var baseTimeMillis: Long = 0L

    fun handleInactiveConsumption(
        address: MoveAddress,
        viewModel: MoveInFlowViewModel,
        accepted: Boolean,
        moveInModel: UserInfoService2,
        disposable: CompositeDisposable,
        activity: FragmentActivity,
        mainRouter: MainRouter
    ) {
        val request = moveInModel.model
        request.inactiveConsumption = true
        if (accepted) {
            request.inactiveConsumptionChange = false
            request.acceptLastRead = true
            // 24小时之后
            val timeStr = (baseTimeMillis + 86400000).toString()
            request.miDate = timeStr
            request.miFirstDate = "Y"
            request.docUrl2 = null
            moveInModel.model = request

            // The dialog path needs more than one edge code and a premise other than the one from
            // summary. It uses the second code, and 0 when that code is null.
            if ((moveInModel.model.edgeCaseCode?.size
                    ?: 0) > 1 && !isSamePremiseFromSummary(address, moveInModel)
            ) {
                // This path calls fillMoveInRequest rather than onPowerTypeSelected, so disposable
                // is not used here.
                viewModel.fillMoveInRequest(address, "InactiveConsumption")
                showEdgeCodeDialog(
                    moveInModel.model.edgeCaseCode?.get(1) ?: 0,
                    activity,
                    mainRouter,
                    true
                )
            } else {
                viewModel.onPowerTypeSelected(
                    address,
                    "InactiveConsumption",
                    disposable
                )
            }

        } else {
            // 不接受上次读数的话 单独放在这
            request.inactiveConsumptionChange = true
            request.acceptLastRead = false
            moveInModel.model = request
            // Declining sets no miDate and skips the edge-code check entirely.
            viewModel.onPowerTypeSelected(
                address,
                "InactiveConsumptionChange",
                disposable
            )
        }
    }


    fun showEdgeCodeDialog(
        edgeCode: Int,
        activity: FragmentActivity,
        mainRouter: MainRouter,
        recEnabled: Boolean
    ) {
        if (edgeCode == ErrorCode.MoveInPowerDisconnectThan155Days.code.toInt() ||
            edgeCode == ErrorCode.MoveInNoMeter.code.toInt()
        ) {
            val view = EdgeNorMeterOrDisconnectedAlertView()
            SignAlertView.fragmentManager = activity.supportFragmentManager
            view.edgeCode = edgeCode
            // If arguments is null, the safe call skips this, and only the edgeCode field carries
            // the code.
            view.arguments?.putInt("edge_code", view.edgeCode)
            // Both this field and SignAlertView.fragmentManager are shared statically, so the most
            // recent call decides what the dialog uses.
            EdgeNorMeterOrDisconnectedAlertView.continueButtonMethod =
                MeterInfoAction(
                    edgeCode,
                    mainRouter,
                    recEnabled
                )
            view.showSafely()
        }
    }

    // 是否处于等待上传证件或文件的状态
    fun isPendingUpload(model: MoveInRequestModel): Boolean {
        // Exactly these three strings count as pending; null or any other value gives false.
        return model.moveInPendingType == "PendingDocUpload" ||
                model.moveInPendingType == "PendingIdUpload" ||
                model.moveInPendingType == "PendingIdAlreadyUpload"
    }
    fun isSamePremiseFromSummary(address: MoveAddress, moveInModel: UserInfoService2): Boolean {
        val model = moveInModel.model
        // A null isFromSummary counts as false, and an empty premiseNo never matches.
        return !model.premiseNo.isNullOrEmpty() && address.premiseNo == model.premiseNo && model.isFromSummary == true
    }
}
