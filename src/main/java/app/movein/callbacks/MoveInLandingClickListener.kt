/*
 * Handles MoveInLandingScreen's clicks by kind: 0 and 5 write the customer type and client-link
 * flags into the move-in request held by UserInfoService2 from Koin, then navigate on; 1 goes
 * back; any other kind shows the tariff reminder tip on the prompt icon.
 */
package app.movein.callbacks

import android.view.View
import app.api.UserInfoService2
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils
import com.belvavex.clp_revamp.modules.movein.screens.MoveInLandingScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.koin.android.ext.android.get

/** The landing's clicks: 0 submit (5: the pre-login landing's next), 1 back, 2 the tariff prompt icon. */
class MoveInLandingClickListener(private val screen: MoveInLandingScreen, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0, 5 -> {
                val userInfoService = screen.get<UserInfoService2>()
                userInfoService.moveInRequest.tariffType = screen.customerType
                // A client's move-in from the agent's link goes on with the agent's booking.
                userInfoService.moveInRequest.isClientLink = screen.clientSubmit
                userInfoService.moveInRequest.isClientLinkNrt = screen.clientSubmitNrt
                // The reference id is copied from the link check data only for client-link
                // submits; otherwise the request keeps whatever id it already had.
                if (screen.clientSubmit || screen.clientSubmitNrt) userInfoService.moveInRequest.moveinReferenceId = userInfoService.moveInLinkCheckData.referenceId
                // A residential (non-business) customer choosing non-residential is warned first.
                if (screen.customerType == "non-residential" && userInfoService.isLoggedIn() && !userInfoService.isNrtTrade()) {
                    // For example, a logged-in user who picks non-residential without an NRT trade
                    // goes to the warning page, while a logged-out user goes straight to customer
                    // identity.
                    screen.router.navigateTo(MainRoute.MoveInLandingWarn())
                } else {
                    screen.router.navigateTo(MainRoute.SelectCustomerIdentity())
                }
            }
            1 -> screen.router.pop()
            else -> PopupWindowHelperUtils.showTipsWindows(screen.requireActivity(), screen.binding.promptIv, LanguageStrings.getString(R.string.move_in_landing_remind))
        }
    }
}
