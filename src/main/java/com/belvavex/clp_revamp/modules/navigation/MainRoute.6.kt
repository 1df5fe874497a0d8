package com.belvavex.clp_revamp.modules.navigation

import app.navigation.Screen
import com.belvavex.clp_revamp.modules.billing.models.GroupBillInfoModel
import com.belvavex.clp_revamp.modules.billing.models.TncDownloadModel
import com.belvavex.clp_revamp.modules.common.screen.SelectAccountType
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.login.models.PreConsolidateDataModel
import com.belvavex.clp_revamp.modules.movein.models.MoveInHistoryUpdateModel
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountModel
import menu.AutoPayRequestState
import java.io.InputStream

// Navigation destinations, each carrying the arguments its screen needs.
sealed class MainRoute : Screen() {

/**
 * Routes are plain classes, not data classes or objects. Equality is by identity, so two routes
 * with the same arguments never compare equal.
 */
class Splash : MainRoute()

class SplashCompleted(
    val landingToLogin: Boolean = false
) : MainRoute()

class SelectCustomerIdentity : MainRoute()

class SelectAddressSuper : MainRoute()

class SocialLogin(
    val defaultShowError: Boolean = false
) : MainRoute()

class ThirdPartyAuthentication : MainRoute()

class Tutorial : MainRoute()

class WelcomeGuideOne : MainRoute()

class UpdateProfile(
    val profileType: String
) : MainRoute()

class SelectAccount(
    val accountListString: String,
    val type: SelectAccountType
) : MainRoute()

class SelectYourAcount(
    val lastFragmentName: String
) : MainRoute()


class Refund : MainRoute()

class WelcomeGuideTwo : MainRoute()

/**
 * Both flags are true unless the caller turns them off.
 */
class Webview(
    val url: String,
    val isShowBackButton: Boolean = true,
    val isTokenPreSet: Boolean = true,
) : MainRoute()

class SetUpProfile(
    val profileType: String,
    val lastFragment: String = "",
    val originalFragmentName: String = "",
) : MainRoute()

class Tnc(val type: String) : MainRoute()

class ShowPdfFile(val file: String) : MainRoute()




/**
 * The stream is held by reference, not copied. Reading it consumes it, so reopening this screen
 * from the same route instance sees only the bytes left.
 */
class ShowPdfData(
    val data: InputStream,
    val fileName: String,
    val ca: String,
    val tranDate: String,
) : MainRoute()

class UploadTips() : MainRoute()

class Submit(val isUnAssociation:Boolean = false) : MainRoute()


class RegisterAccountVerify : MainRoute()

class RegisterReview(
    val registerAccountModel: RegisterAccountModel,
) : MainRoute()

class SelfSelectedBillDateSubmit(
    val type: String
) : MainRoute()

class SetYourPreferences(
    val type: String
) : MainRoute()

class ReconnectMeter(
    val type: String
) : MainRoute()

/**
 * The parameter is nullable, so an explicit null can still arrive even though the default is an
 * empty string.
 */
class SetupAutoPaySub(val lastFragment: String? = "") : MainRoute()

/**
 * Only finalSignType must be given. The other fields default to non-null values, but callers may
 * still pass null explicitly, so the screen must handle null.
 */
class RequestForBillApproved(
    val caNumber: String? = "",
    val caAddress: String? = "",
    val dueDate: String? = "",
    val finalSignType: String,
    val autoReferenceId: String? = "",
    val showAutoPay: Boolean? = true,
    val bannerCategory: String? = ""
) : MainRoute()

class SecondLevelMenu(val type: AutoPayRequestState) : MainRoute()

class SelfSelectedBillDate(val caNumber: String) : MainRoute()

class RequestForbillExtension(
    val caNumber: String,
    val address: String,
    val showAutoPay: Boolean,
    val bannerCategory: String
) : MainRoute()

class UnAssociationAccount(val referenceId: String?) : MainRoute()

/**
 * The default model is built anew on each construction, so routes never share one instance.
 * VerifyLater's default works the same way.
 */
class TurnOnDate(
    val lastFragmentName: String = "",
    val historyUpdateModel: MoveInHistoryUpdateModel = MoveInHistoryUpdateModel(),
) : MainRoute()


class TurnOffDate() : MainRoute()

class VerifyIdentity(val lastFragment:String) : MainRoute()


class WelcomeGuideThree : MainRoute()

class WelcomeToClp(
    val type: String
) : MainRoute()

class RegisterSuccess(
    val ca: String,
    val ciamId: String
) : MainRoute()

class ServicesAdded(
    val data: PreConsolidateDataModel?
) : MainRoute()

class TncDownload(
    val  downloadModel: TncDownloadModel
) : MainRoute()

class VerifyLater(
    val lastFragmentName: String,
    val identityStatusData: IdentityStatusData = IdentityStatusData()
) : MainRoute()

class TerminateSelf(val ca: String,val billDate:String) : MainRoute()

class RemoveChildAccount(
    val ca: String,
    val contactName: String,
    val contactPhone: String
) : MainRoute()

class RemoveChildSubmit : MainRoute()

class TerminateGroupBill(val groupBillInfoModel: GroupBillInfoModel) : MainRoute()

class TerminateGroupBillSuccess : MainRoute()

class ViewChildAccount(val caNumber: String) : MainRoute()

class ViewChildAccountDetail(
    val caNumber: String,
    val bannerCategory: String
) : MainRoute()

class ShowGovSubsidyInfo(val caNumber: String) : MainRoute()

class SSOSsrNoCa : MainRoute()

class RegisterCustomerInfo(val email: String?, val registerAccountModel: RegisterAccountModel) : MainRoute()

class RecPurchaseFormSummary : MainRoute()

}
