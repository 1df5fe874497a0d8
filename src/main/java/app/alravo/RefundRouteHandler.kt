/*
 * Chooses the next screen of the move-out refund flow. toRefundRoute first offers the model to
 * toAlraVo. For home moves, toAlraVo picks among popping back, identity verification, a prefilled
 * already-verified screen and address selection. It decides from the identity status held in
 * userInfoServiceV2 and updates the stored moveInRequest. Other models go to the summary screen,
 * and its variant comes from matching refundType against the localized refundTypes labels and from
 * isFromEft. Output relays and alias members at the end expose the same objects under the names
 * that callers use.
 */
package app.alravo

import api.ApiService
import app.api.UserInfoService2
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.moveout.models.BillReceiverClickModule
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.relay.ErrorRelay
import io.reactivex.Observable
import app.common.language.LanguageManager
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay

class RefundRouteHandler(
    val router: MainRouter,
    val clpServiceV2: ApiService,
    val activityIndicator: ProgressOverlay,
    val userInfoServiceV2: UserInfoService2,
    languageManager: LanguageManager
) : ViewModelDispatcher() {


    fun toSummary(routeType: String) {
        // The summary page shows the refund variant given by routeType.
        val summaryRoute = MainRoute.MoveOutSummary(refundType = routeType)
        router.navigateTo(summaryRoute)

    }



    fun toAlraVo(
        model: MoveInRequestModel,
    ): Boolean {
        // Returning false lets toRefundRoute fall through to summary routing.
        if (model.moveFlowType != "MOVE_FLOW_HOME_MOVE") return false

        // 直接缓存
        if (model.isFromSummary == true) {
            // The flag is cleared before the model is cached, so the cached request no longer
            // counts as coming from the summary.
            model.isFromSummary = false
            userInfoServiceV2.moveInRequest = model
            router.pop()
            return true
        }
        // 获取身份信息
        val identityStatus = userInfoServiceV2.identityStatus
        // Status counts only when bpVerified is true or inVerifyProcess is non-empty. A null
        // status reaches the verify screen as a fresh IdentityStatusData.
        val identityDataOrNull: IdentityStatusData? = identityStatus?.takeIf {
            it.bpVerified == true || !it.inVerifyProcess.isNullOrEmpty()
        }

        // 如果身份尚未校验
        if (identityDataOrNull == null) {
            router.navigateTo(MainRoute.AlraVoVerifyId(identityStatus ?: IdentityStatusData()))
            return true
        }

        // 准备业务主体列表
        val bpItems = identityDataOrNull.bpList?.takeIf { it.isNotEmpty() }

        // A null or empty bpList opens the already-verified screen with a blank AddServiceModel.
        if (bpItems == null) {
            val newInfoModel = AddServiceModel()
            router.navigateTo(MainRoute.AlraVoAlreadyVerifyId(
                identityStatusData = identityStatus,
                addServiceModel = newInfoModel,
            ))
            return true
        }

        // 匹配业务主体信息
        val matchedItem = bpItems.firstOrNull { it.verified == true }
        val currentModel = userInfoServiceV2.moveInRequest

        // This updates the stored moveInRequest, not the model argument, and ca is filled only
        // when it is still empty.
        matchedItem?.let { item ->
            currentModel.bp = item.bp
            if (currentModel.ca.isNullOrEmpty() && item.ca?.isNotEmpty() == true) {
                currentModel.ca = item.ca
            }
        }

        // 检查验证状态
        val isFullyVerified = identityStatus?.emailVerified == true &&
                identityStatus?.phoneIdVerified == true
        if (isFullyVerified) {
            // 已经全部完成身份验证
            router.navigateTo(MainRoute.SelectAddressSuper())
            return true
        }
        // Without a verified bp, the id fields are null.
        val info = AddServiceModel(
            idType=matchedItem?.type,
            idNumber=matchedItem?.idNumber,
            idName=matchedItem?.idName,
        )
        router.navigateTo(MainRoute.AlraVoAlreadyVerifyId(
            identityStatusData = identityStatus,
            addServiceModel = info,
        ))
        return true
    }



    // 退费状态跳转


    fun toRefundRoute(model: MoveInRequestModel, isFromEft: Boolean) {
        // 是否是迁出退费 Home Move
        if(toAlraVo(model)) return
        //其他退费方式
        val selectedRefund: String = model.refundType ?: ""

        // Labels are compared as text, and index 3 is checked first. A null refundType becomes "",
        // which matches no label and takes the EFT branch.
        when (selectedRefund) {
            refundTypes[3] -> {
                toSummary("MoveOutTDEmailStand")
            }

            refundTypes[2] -> {
                // 迁出退费 Transfer to Deposit
                if (isFromEft) {
                    toSummary("MoveOutTDEmail")
                } else {
                    toSummary("MoveOutTDEmailStand")
                }

            }

            refundTypes[1] -> {
                // 迁出退费 Cheque
                toSummary("MoveOutChequeEmail")

            }

            else -> {
                if (isFromEft) {
                    toSummary("MoveOutEFTEmail")
                } else {
                    toSummary("MoveOutEFTEmailStand")
                }
            }
        }
    }

    /* ================= LANGUAGE ================= */

    val refundTypes: Array<String> = arrayOf(
        LanguageStrings.getString(
            2131758601
        ),
        LanguageStrings.getString(
            2131758603
        ),
        LanguageStrings.getString(
            2131758602
        ),
        LanguageStrings.getString(
        2131758448
    ))

    /**
     * Created once per handler, so every caller of outputs shares these relays.
     */
    val output: OutPut = OutPut(
        ErrorRelay.create(),
        ErrorRelay.create(),
        ErrorRelay.create(),
        ErrorRelay.create()
    )

    /* ================= INPUT / OUTPUT ================= */

    data class Input(
        var billReceiverAction: Observable<BillReceiverClickModule> = Observable.empty(),
    )

    data class OutPut(
        val checkDateStatus: ErrorRelay<Unit>,
        val showErrorHandler: ErrorRelay<String>,
        val moveOutIdVerification: ErrorRelay<Unit>,
        val alraVoIdVerification: ErrorRelay<Unit>,
    ) {
        val showErrorCode: ErrorRelay<String> = ErrorRelay.create()
        /** The identity status just checked (IdentityStatusSuccessHandler). */
        val identityStatusSuccess: ErrorRelay<IdentityStatusData> = ErrorRelay.create()
        /** The identity status that lets the home move start (AlraVoScreen). */
        val routes: ErrorRelay<IdentityStatusData> get() = identityStatusSuccess
        // Both getters return the identityStatusSuccess instance, so all three names reach the
        // same subscribers.
        val identityStatusCompleted: ErrorRelay<IdentityStatusData> get() = identityStatusSuccess
    }

    val outputs get() = output
    val clpService get() = clpServiceV2

    // The names the final-bill Next handler (BillReceiverClickHandler) calls.
    val userInfoService: UserInfoService2 get() = userInfoServiceV2
    /**
     * These delegate unchanged, so behaviour matches the to* methods.
     */
    fun routeRefund(model: MoveInRequestModel, isFromEft: Boolean) = toRefundRoute(model, isFromEft)
    fun routeAlraVo(model: MoveInRequestModel): Boolean = toAlraVo(model)
    fun showMoveOutSummary(routeType: String) = toSummary(routeType)
}
