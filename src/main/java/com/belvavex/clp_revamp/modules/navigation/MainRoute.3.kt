package com.belvavex.clp_revamp.modules.navigation

import app.navigation.Screen
import melvenor.MelveNorCategory
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationModel
import com.belvavex.clp_revamp.modules.electricity.models.BPAddServiceModel
import com.belvavex.clp_revamp.modules.electricity.models.DataModel
import com.belvavex.clp_revamp.modules.electricity.models.IdentityModel
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType

/**
 * Being sealed, every route is declared in this file, so a when over MainRoute with no else branch
 * will not compile until a newly added route is handled.
 */
sealed class MainRoute : Screen() {

    /**
     * Omitting inVerifyProcess gives "", but callers may still pass null, so readers must handle
     * both.
     */
    class CIAMAccountStatusCheck(val inVerifyProcess: String? = "") :
        MainRoute()

    /**
     * refundType can be either "" or null.
     */
    class CantFindAddress(val refundType: String? = "") : MainRoute()

    class ChangePassword : MainRoute()

    class ChangePreferredBillDate(val ca: String, val billDate: String) : MainRoute()

    class ChangePwdSuccess : MainRoute()

    class CheckEmail(val username: String, val email: String?, val lastFragmentName: String) :
        MainRoute()

    class ClientProfileDetail : MainRoute()

    class ClientSelectDate : MainRoute()

    /**
     * This is the entity for File Preview page.
     * @param fileUrl: The url of the file to preview.
     */
    class ClpFilePreview(val fileUrl: String) : MainRoute()

    class CombineAccount : MainRoute()

    /**
     * isSingleAccount has a default but lastFragmentName after it does not, so a call that skips
     * isSingleAccount must pass lastFragmentName by name.
     */
    class CompleteProfile(
        val profileModel: ProfileModel,
        val isSingleAccount: Boolean = false,
        val lastFragmentName: String
    ) : MainRoute()

    class ConfirmAddress(
        val isFromEditAddress: Boolean = false
    ) : MainRoute()

    class Consumption(val caNumber: String) : MainRoute()

    class ConsumptionContractLanding(val caNumber: String) : MainRoute()

    class ConsumptionContractLandingReplace(val caNumber: String) : MainRoute()

    class ConsumptionPush(val caNumber: String) : MainRoute()

    class Dashboard(val caNumber: String) : MainRoute()

    class DeleteAccount() : MainRoute()

    class DeleteAccountConfirmation() : MainRoute()

    class DetailApplicationStatus : MainRoute()

    class Discover() : MainRoute()

    class Dismiss : MainRoute()

    class VelvivelEcoFunSelectAccount : MainRoute()

    class VelvivelPointsDetail(val myServicesDataItem: MyServicesCaDataItem) : MainRoute()

    class VelvivelPointsRegister : MainRoute()

    class VelvivelViewAccounts : MainRoute()

    class EBillingEdit(val caNumber: String, val type: EBillingEntranceType) :
        MainRoute()

    /**
     * submitEmails is kept by reference, not copied, so later writes to the caller's array show up
     * here; arrays also compare by identity, not by content.
     */
    class EBillingSuccess(
        val caNumber: String,
        val submitEmails: Array<String>,
        val type: EBillingEntranceType,
        val bannerCategory: String = ""
    ) : MainRoute()

    /**
     * Same as EBillingSuccess: submitEmails is held by reference and compared by identity.
     */
    class EBillingVerify(
        val caNumber: String,
        val submitEmails: Array<String>,
        val type: EBillingEntranceType
    ) : MainRoute()

    class MelveNor() : MainRoute()

    class MelveNorFilterAEMList(
        val melveNorListPageType: String,
        val caNumber: String = ""
    ) : MainRoute()

    class MelveNorList(val ecoType: MelveNorCategory) : MainRoute()

    class EditAccountLabel(val accountName: String) : MainRoute()

    class EditBillLanguage(
        val selectAccount: CasItem,
        val language: String,
        val multipleCA: Boolean
    ) : MainRoute()

    class EditDisplayName : MainRoute()

    class EditEmail(val profileType: String) : MainRoute()

    class EditLandline : MainRoute()

    class EditMobile(val profileType: String) : MainRoute()

    /**
     * originalFragmentName is "" when omitted but may be passed as null; both cases must be
     * handled.
     */
    class EditOtpVerify(
        val profileType: String,
        val otpVerifyContent: String,
        val profileModel: ProfileModel,
        val lastFragmentName: String,
        val originalFragmentName: String? = "",
        val isUpdate: Boolean = false
    ) : MainRoute()

    class EditPostalAddress(val selectAccount: CasItem) : MainRoute()

    /**
     * email is "" when omitted yet can be null when passed explicitly.
     */
    class EditPrimaryEmail(
        val selectAccount: CasItem,
        val multipleCA: Boolean,
        val email: String? = ""
    ) : MainRoute()

    class EeusApplication(
        val eeusApplicationModel: EEUSApplicationModel,
        val rateCategory: String
    ) : MainRoute()

    class EeusIneligible() : MainRoute()

    class EeusLanding() : MainRoute()

    class EeusQuotaFullError() : MainRoute()

    class EeusSubmit(val applicationNumber: String, val ca: String) : MainRoute()

    class EeusViewDetail(val applicationModel: EEUSApplicationModel) : MainRoute()

    class ElecBillView(val caNumber: String, val bannerCategory: String = "") : MainRoute()

    class ElectricityInputContact(
        val bPAddServiceModel: BPAddServiceModel,
        val dataModel: DataModel
    ) : MainRoute()

    class ElectricityService(val lastFragmentName: String) : MainRoute()

    class ElectricityServiceVerifyId(val serviceModel: IdentityModel) : MainRoute()
}
