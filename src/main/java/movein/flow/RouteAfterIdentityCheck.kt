/*
 * Picks the next screen after an identity check from the source screen name, the returned contact
 * data and flags on the stored move-in request. Conditions are tried in a fixed order: contact
 * data present, then a return from the summary, then a client-link flag, then the source name
 * alone, and the first that holds wins.
 */
package movein.flow

import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class RouteAfterIdentityCheck(private val state: IdentityPresenter) : (Triple<String, Any?, IdentityStatusData>) -> Unit {

    override fun invoke(triple: Triple<String, Any?, IdentityStatusData>) {
        val request = state.userInfoService.moveInRequest
        // takeIf turns false into null, so a non-null value means an email or a phone ID is
        // non-empty.
        val validContact = triple.third.let { data -> data.email.isNotEmpty() || data.phoneId.isNotEmpty() }.takeIf { it }
        val from = triple.first
        // Both false and null count as not coming from the summary.
        val isFromSummary = request.isFromSummary?.takeIf { it }
        // This is set only for the two verify-ID sources when either client-link flag is true; for
        // example, MoveInVerifyIdScreen with isClientLinkNrt true and no contact or summary flag
        // leads to ConfirmAddress.
        val screen = when {
            (from == "MoveInVerifyIdScreen") || (from == "MoveInNRTVerifyIdScreen") -> request.let { it.isClientLink == true || it.isClientLinkNrt == true }
            else -> null
        }?.takeIf { it }
        val router = state.router
        when {
            validContact != null -> {
                router.navigateTo(MainRoute.InputEmailAndMobile(from, triple.third))
            }
            isFromSummary != null -> {
                val route = when {
                    (from == "MoveInVerifyIdScreen") || (from == "MoveInNRTVerifyIdScreen") -> MainRoute.MoveInSummary(
                            type = request.moveInPendingType.toString()
                    )
                    else -> MainRoute.MoveOutMoveInSummary()
                }
                router.navigateTo(route)
            }
            screen != null -> {
                router.navigateTo(MainRoute.ConfirmAddress())
            }
            (from == "MoveInVerifyIdScreen") -> {
                router.navigateTo(MainRoute.SelectAddressSuper())
            }
            (from == "MoveInNRTVerifyIdScreen") -> {
                router.navigateTo(MainRoute.SelectAddressSuper())
            }
            else -> {
                when {
                    (from == "PersonalInformationScreen") -> router.navigateToAll(MainRoute.Dismiss(), MainRoute.Dismiss())
                    (from == "AlraVoVerifyIdScreen") -> router.navigateTo(MainRoute.SelectAddressSuper())
                    else -> {
                        // For any unrecognised source, the contact input type is reset to 0 before
                        // returning to the root screen.
                        state.userInfoService.emailMobileType = 0
                        router.popToRoot()
                    }
                }
            }
        }
    }

}
