/*
 * Turns an identity-status response into move-in state and exactly one navigation. The response
 * data is first written into the owner's userInfoService and moveInRequest. Then the first
 * matching case wins: a pending ID upload, the two inVerifyProcessStatus values, an
 * inVerifyProcess value, and finally the bpVerified and bpList fallback. Business users whose
 * response code is 200 go to the NRT verify screen. Users with both phone and email verified go
 * through MoveInAddressViewModel.routeByClientLink.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.login.models.CheckIdentityStatusResponse
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * 处理 identityStatus 响应后的分支逻辑。
 */
class IdentityStatusHandler(
    private val owner: MoveInAddressViewModel
) : (CheckIdentityStatusResponse) -> Unit {

    override fun invoke(response: CheckIdentityStatusResponse) {
        // The response is kept only for code 200, and only as the gate for business routes; the
        // data itself is read whatever the code.
        val checkIdentityStatusResponse = if (response.code == 200) response else null
        val identityStatusData = response.data
        // These values are stored before branching so the next screen sees them; null data clears
        // them.
        owner.userInfoService.identityStatus = identityStatusData
        val bpList = identityStatusData?.bpList
        owner.userInfoService.moveInRequest.inVerifyProcess = identityStatusData?.inVerifyProcess
        owner.userInfoService.moveInRequest.bpVerified = identityStatusData?.bpVerified
        val moveInPendingType = owner.userInfoService.moveInRequest.moveInPendingType

        // A pending upload overrides every other status and returns early; missing data is
        // replaced by an empty IdentityStatusData.
        if (moveInPendingType == "PendingIdUpload") {
            owner.userInfoService.moveInRequest.moveInPendingPopScreen = true
            val items = identityStatusData ?: IdentityStatusData()
            val idType = owner.userInfoService.moveInRequest.idType
            val addServiceModel = AddServiceModel(idType, owner.userInfoService.profileData?.firstName, owner.userInfoService.moveInRequest.displayIdNumber)
            owner.router.navigateTo(MainRoute.MyServicesVerifyId(items, addServiceModel))
            return
        }

        val inVerifyProcessStatus = identityStatusData?.inVerifyProcessStatus
        // An unmatched status falls through to the inVerifyProcess checks.
        if (identityStatusData != null && inVerifyProcessStatus == "moveInWithIdVerifyInfoAndNoUploadedImage") {
            val addServiceModel: AddServiceModel
            if (owner.userInfoService.isBusinessUser() && checkIdentityStatusResponse != null) {
                addServiceModel = AddServiceModel(identityStatusData.submittedIdentityInfo?.type, identityStatusData.submittedIdentityInfo?.idName)
                owner.router.navigateTo(MainRoute.MoveInNRTVerifyId(identityStatusData, addServiceModel))
            } else {
                addServiceModel = AddServiceModel(identityStatusData?.submittedIdentityInfo?.type, identityStatusData?.submittedIdentityInfo?.idName)
                owner.router.navigateTo(MainRoute.MoveInVerifyId(identityStatusData, addServiceModel))
            }
        } else if (identityStatusData != null && inVerifyProcessStatus == "moveInWithIdVerifyInfoAndUploadedImage") {
            if (owner.userInfoService.isBusinessUser() && checkIdentityStatusResponse != null) {
                owner.router.navigateTo(MainRoute.MoveInNRTVerifyId(identityStatusData, AddServiceModel(identityStatusData.submittedIdentityInfo?.type, identityStatusData.submittedIdentityInfo?.idName)))
            } else if (identityStatusData?.phoneIdVerified == true && identityStatusData.emailVerified == true) {
                // Both phone and email must be verified to skip a verify screen here.
                MoveInAddressViewModel.routeByClientLink(owner, identityStatusData)
            } else {
                owner.router.navigateTo(MainRoute.MoveInAlreadyVerifyId(identityStatusData, AddServiceModel(identityStatusData?.submittedIdentityInfo?.type, identityStatusData?.submittedIdentityInfo?.idName)))
            }
        } else if (identityStatusData?.inVerifyProcess == "ELECTRICITY_SERVICE") {
            // The electricity-service process is matched before the general non-empty check below,
            // so it never reaches that branch.
            owner.router.navigateTo(MainRoute.CIAMAccountStatusCheck("ELECTRICITY_SERVICE"))
        } else if (identityStatusData?.inVerifyProcess?.isNotEmpty() == true) {
            if (identityStatusData.phoneIdVerified == true && identityStatusData.emailVerified == true) {
                MoveInAddressViewModel.routeByClientLink(owner, identityStatusData)
            } else {
                if (owner.userInfoService.isBusinessUser() && checkIdentityStatusResponse != null) {
                    // The flag is set on the stored status object itself, so userInfoService sees
                    // it as verified too.
                    identityStatusData.bpVerified = true
                    // The first entry of bpList supplies the ID type and name; an empty or null
                    // list yields nulls.
                    owner.router.navigateTo(MainRoute.MoveInNRTVerifyId(identityStatusData, AddServiceModel(bpList?.firstOrNull()?.type, bpList?.firstOrNull()?.idName)))
                } else {
                    owner.router.navigateTo(MainRoute.MoveInAlreadyVerifyId(identityStatusData, AddServiceModel(bpList?.firstOrNull()?.type, bpList?.firstOrNull()?.idName)))
                }
            }
        } else {
            // Business users with no BP entries go to binding with a fresh empty status rather
            // than the received one.
            if (owner.userInfoService.isBusinessUser() && checkIdentityStatusResponse != null) {
                if (bpList.isNullOrEmpty()) {
                    owner.router.navigateTo(MainRoute.BindVerifyIdInfo(IdentityStatusData()))
                } else {
                    owner.router.navigateTo(MainRoute.MoveInNRTVerifyId(identityStatusData, AddServiceModel(bpList?.get(0)?.type, bpList?.get(0)?.idName)))
                }
            } else if (identityStatusData?.bpVerified == true && identityStatusData.phoneIdVerified == true && identityStatusData.emailVerified == true) {
                // A verified BP still needs verified phone and email to skip the verify screens.
                MoveInAddressViewModel.routeByClientLink(owner, identityStatusData)
            } else if (identityStatusData?.bpVerified == true) {
                if (!bpList.isNullOrEmpty()) {
                    owner.router.navigateTo(MainRoute.MoveInAlreadyVerifyId(identityStatusData, AddServiceModel(bpList[0].type, bpList[0].idName)))
                } else {
                    // Without BP entries an empty AddServiceModel is passed.
                    owner.router.navigateTo(MainRoute.MoveInAlreadyVerifyId(identityStatusData, AddServiceModel()))
                }
            } else if (!bpList.isNullOrEmpty()) {
                owner.router.navigateTo(MainRoute.MoveInVerifyId(identityStatusData, AddServiceModel(bpList[0].type, bpList[0].idName)))
            } else {
                // Reached with no BP entries and an unverified or missing BP status.
                owner.router.navigateTo(MainRoute.BindVerifyIdInfo(identityStatusData))
            }
        }
    }
}
