package com.belvavex.clp_revamp.modules.navigation

import app.navigation.Screen
import com.belvavex.clp_revamp.modules.billing.models.PayBillResultAPPResponse
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.movein.models.MoveInHistoryUpdateModel
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountModel

/**
 * Each route is a plain class, not a data class or object, so two instances with the same
 * arguments are never equal. Compare routes with `is` checks. Being sealed, a `when` over
 * MainRoute can be exhaustive.
 */
sealed class MainRoute : Screen() {
    class Login(val showBack: Boolean) : MainRoute()
    class RecPurchaseForm : MainRoute()
    class RecPurchaseFormResult(val applicationNumber: String?, val caNumber: String?, val code: Int, val lastFragmentName: String) : MainRoute()
    class OnlyVerifyIdentity(val lastFragmentName: String, val identityStatusData: IdentityStatusData) : MainRoute()
    class MyServices : MainRoute()
    class MyServicesVerifyId(val identityStatusData: IdentityStatusData, val addServiceModel: AddServiceModel) : MainRoute()
    class MoveInVerifyId(val identityStatusData: IdentityStatusData, val addServiceModel: AddServiceModel) : MainRoute()
    class MoveOut() : MainRoute()
    class MoveOutConfirm() : MainRoute()
    class MoveInNRTVerifyId(val identityStatusData: IdentityStatusData, val addServiceModel: AddServiceModel) : MainRoute()
    class MoveOutNoAddress() : MainRoute()
    /**
     * refundType defaults to "" rather than null, so readers must handle both null and empty. The
     * default history model is a new instance for every route.
     */
    class MoveOutSummary(val historyUpdateModel: MoveInHistoryUpdateModel = MoveInHistoryUpdateModel(), val refundType:String? ="") : MainRoute()
    class MoveInSummary(val type: String, val historyUpdateModel: MoveInHistoryUpdateModel = MoveInHistoryUpdateModel()) : MainRoute()
    class MoveOutMoveInSummary(val type: String = "") : MainRoute()
    class PreLoginMoveIn() : MainRoute()
    class Profile() : MainRoute()
    /**
     * showMask is null only when a caller passes null explicitly. The default is false.
     */
    class OtpLoginVerify(
        val profileType: String,
        val otpVerifyContent: String,
        val profileModel: ProfileModel,
        val lastFragmentName: String,
        val showMask: Boolean? = false,
        val isFromInstead: Boolean = false
    ) : MainRoute()

    class OtpRegisterVerify(
        val profileType: String,
        val profileModel: ProfileModel,
        val lastFragmentName: String,
        val showMask: Boolean? = false,
        val registerAccountModel: RegisterAccountModel
    ) : MainRoute()

    class OtpEditPrimaryEmailVerify(
        val profileType: String,
        val profileModel: ProfileModel,
        val lastFragmentName: String,
        val showMask: Boolean? = false,
        val selectAccount: CasItem,
        val multipleCA: Boolean
    ) : MainRoute()

    class OtpVerify(
        val profileType: String,
        val otpVerifyContent: String,
        val profileModel: ProfileModel,
        val lastFragmentName: String,
        val showMask: Boolean? = false
    ) : MainRoute()

    class PasswordlessSocialLogin() : MainRoute()
    class NRTTradeClazz(val type: String) : MainRoute()
    /**
     * hasMiDateDone is a var, so it can change on an existing route instance after navigation.
     */
    class NewMeterOrRECInformation(val edgeCode: String,var hasMiDateDone: Boolean = false): MainRoute()
    class PayBillResult(val referenceId: String,val resultResponse: PayBillResultAPPResponse?): MainRoute()
    class PersonalInfo() : MainRoute()
    class PaperlessSuccess(val email: String, val caNumber: String) : MainRoute()
    /**
     * scrollToTarget is mutable and starts at 0 unless a value is given.
     */
    class NotificationSetting(val selectedBillingAccount: CasItem, val multipleCA: Boolean, var scrollToTarget: Int = 0) : MainRoute()
    class NotificationSettingSelectAccount(val accountListString: String) : MainRoute()
    class PasswordLessEnabled(val requestType: String) : MainRoute()
    class QrCode : MainRoute()
    class NoClpAccount(): MainRoute()
    class ProfileExist(val profileType: String, val existValue:String, var profileModel: ProfileModel) : MainRoute()
    class Pop() : MainRoute()
    /**
     * The target may be any Screen, not only a MainRoute.
     */
    class PopTo(val router: Screen) : MainRoute()
    class PopOrPush(val router: Screen) : MainRoute()
    class PopToOrtHome(val router: Screen) : MainRoute()
    class NrtMoveInSelectDateError() : MainRoute()
    /**
     * The route keeps a reference to the callback, so anything the lambda captures stays reachable
     * while this route instance does.
     */
    class Picker( val title: String, val items: Array<SectionComponent>, val callback: (Int)->Unit) : MainRoute()
}
