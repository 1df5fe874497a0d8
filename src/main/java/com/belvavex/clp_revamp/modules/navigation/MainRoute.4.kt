package com.belvavex.clp_revamp.modules.navigation

import app.navigation.Screen
import profile.EntranceSource
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.fit.models.FitTrackingProgressItem
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.login.models.PreConsolidateDataModel
import com.belvavex.clp_revamp.modules.login.models.ProfileModel

/**
 * Main Route for Navigation
 *
 */
sealed class MainRoute : Screen() {

    /**
     * Plain route classes compare by identity, so two instances built with the same arguments are
     * never equal; only the data class routes here compare by their fields.
     */
    class FontHelper : MainRoute()

    /**
     * Being a data class, two AddressSearch routes with equal addServiceModel values are equal and
     * share a hashCode, as do AddressConfirm and AddressCorrect.
     */
    data class AddressSearch(
        val addServiceModel: AddServiceModel? = null
    ) : MainRoute()

    data class AddressConfirm(
        val addServiceModel: AddServiceModel? = null
    ) : MainRoute()

    data class AddressCorrect(
        val addServiceModel: AddServiceModel? = null
    ) : MainRoute()

    class GroupBillInput: MainRoute()

    class GroupBillInputSummary : MainRoute()

    class GroupBillLanguage: MainRoute()

    class Home(
        val tabIndex: Int? = null, // showing tab position
    ) : MainRoute()
    class MyAccount: MainRoute()

    /**
     * type defaults to null while every other field defaults to "", so an omitted type reads as
     * null but an omitted string field reads as "".
     */
    class MyAccountLoginNext(
        val type: String? = null,
        val deliverId: String = "",
        val deliverValue: String = "",
        val loginId: String = "",
        val loginDevice: String = "",
        val loginBy: String= "",
        val linkTo: String= "",
        val logintype: String= "",
        val loginSide: String= "",
        val loginEmail: String= "",
    ) : MainRoute()

    class MyAccountLoginUpdate(
        val loginId: String = "",
        val loginBy: String= "",
        val loginPlatform: String= "",
    ) : MainRoute()

    class GroupBillDetail(
        val caNumber: String,
    ) : MainRoute()

    class HKIDTips(val type: String) : MainRoute()

    class ListApplicationStatus : MainRoute()
    class ManageAccounts : MainRoute()
    class HallOfFameAccount : MainRoute()

    /**
     * addServiceModel is required while identityStatusData may be left out as null;
     * MoveInAlreadyVerifyId has the same shape.
     */
    class AlraVoAlreadyVerifyId(
        val identityStatusData: IdentityStatusData? = null,
        val addServiceModel: AddServiceModel,
    ) : MainRoute()

    class InactiveConsumptionPre : MainRoute()

    class AlraVo : MainRoute()

    class FITAppFormSummary(
        val isNRT: Boolean,
    ): MainRoute()

    class FitTrackingProgressDetails(
        val fitTrackingProgressItem: FitTrackingProgressItem,
        val caNo: String
    ): MainRoute()

    class FitTrackingProgress(
        val caNo: String,
    ): MainRoute()

    class FitLetterList(
        val caNo: String,
    ): MainRoute()

    /**
     * Data class, so ProfileInfo(true) equals any other ProfileInfo(true).
     */
    data class ProfileInfo(
        val isCRMVerify: Boolean
    ): MainRoute()

    class ChangeEmail: MainRoute()
    class ChangeMobileStep1: MainRoute()
    class ChangeMobileStep2: MainRoute()

    // >> Important. Should use Parcelable instead
    class ComingSoon(
        val name: String,
        val backgroundPhoto: String?,
        val content: String?,
    ): MainRoute()

    class Setting: MainRoute()

    class LanguageList(
        val changeLangType: EntranceSource
    ): MainRoute()

    class LoadPdf(
        val url: String
    ): MainRoute()

    /**
     * No field has a default, so every caller must pass all six, using null for any it lacks.
     */
    class Error(
        val error: Throwable?,
        val title: String?,
        val content: String?,
        val link: String?,
        val debugMessage: String?,
        val errorCode: Int?,
    ) : MainRoute()

    class LoginLanding(
        val registerFirst: Boolean = false,
        val backToHome: Boolean = false,
    ) : MainRoute()

    class LoginLandingWitchSmartCode(
        val code: String,
    ) : MainRoute()

    class LoginById(
        val isFromBusiness: Boolean = false,
        val isFromInstead: Boolean = false,
    ) : MainRoute()

    /**
     * originalFragmentName is nullable yet defaults to "", so readers must treat both null and ""
     * as no value.
     */
    class LoginByIdSingleAccount(
        val profileModel: ProfileModel,
        val originalFragmentName: String? = ""
    ) : MainRoute()

    class LoginByResidential(
        val profileType: String,
        val isFromInstead: Boolean = false,
    ) : MainRoute()

    class ForgotPwd(): MainRoute()
    class ForgotId(): MainRoute()

    class AlraVoVerifyId(
        val identityStatusData: IdentityStatusData,
    ) : MainRoute()

    /**
     * Without an argument, preConsolidateDataModel is a new empty PreConsolidateDataModel built on
     * each construction, not null; it is null only when a caller passes null explicitly.
     */
    class HomePromptVerifyId(
        val lastFragmentName: String,
        val identityStatusData: IdentityStatusData,
        val preConsolidateDataModel: PreConsolidateDataModel? = PreConsolidateDataModel(),
    ) : MainRoute()

    class AlraVoOnlyVerifyIdentity(
        val lastFragmentName: String,
        val identityStatusData: IdentityStatusData,
    ) : MainRoute()

    class InputEmailAndMobile(
        val lastFragmentName: String,
        val identityStatusData: IdentityStatusData,
    ) : MainRoute()

    /**
     * As in LoginByIdSingleAccount, originalFragmentName may be null or "", and both mean it was
     * not given.
     */
    class LoginIdBingMobileOrEmail(
        val deliverId: String = "",
        val deliverValue: String = "",

        val profileModel: ProfileModel,
        val originalFragmentName: String? = "",
    ) : MainRoute()

    class LoginInstead(
        val deliverId: String = "",
        val deliverValue: String = "",
        val insteadName: String,
        val profileModel: ProfileModel,
        val newUI: Boolean = false,
    ) : MainRoute()

    class LoginSelectUpdateMethod(
        val deliverId: String,
        val deliverValue: String,
    ) : MainRoute()

    class LoginEnterMobileOrEmail(
        val deliverId: String,
        val deliverValue: String,
        val type: String,
        val isUpdate: Boolean = false,
    ) : MainRoute()



    class ServiceOrTariffKSS(
        val url: String,
        val isRegistration: Boolean = false,
    ): MainRoute()

    class LoginBusiness : MainRoute()

    class AlraVoOut : MainRoute()

    class FITApplicationForm(
        val isNRT: Boolean
    ) : MainRoute()


    class MoveIn(
        val isClientSubmit: Boolean = false,
        val isClientSubmitNrt: Boolean = false,
    ) : MainRoute()

    class MoveInAlreadyVerifyId(
        val identityStatusData: IdentityStatusData? = null,
        val addServiceModel: AddServiceModel,
    ) : MainRoute()

    class MoveInLinkExpired (
        val linkCip: String = "",
    ) : MainRoute()

    class MoveInLandingWarn : MainRoute()

    class MiUploadFile(
        val moveInPowerType: String,
        val lastFragment: String = "",
    ) : MainRoute()
}
