/*
 * Chooses the screen after the next button, either set-your-preferences or the turn-on date. It
 * reads the request model from the navigator's user info service. It branches on the summary flag,
 * then on the inactive consumption screen names, then on the upload-later flags. Coming from the
 * summary, preferences open through navigateToPreferences, which also clears that flag and stores
 * the model.
 */
package movein.flow

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * Picks the screen after the next-button click: the preferences screen or the
 * turn-on date screen, depending on the summary, upload-later and edge case flags.
 */
internal class NextButtonRouter(
    private val navigator: PreferencesNavigator,
) : (String) -> Unit {
    override fun invoke(screenName: String) {
        // The !! throws if no request model is stored, so one must be set before the next button
        // fires.
        val userInfo = navigator.userInfoServiceV2.moveInRequestModel!!

        if (true == userInfo.isFromSummary) {
            if (screenName == "InactiveConsumption"
                || screenName == "InactiveConsumptionChange") {
                PreferencesNavigator.navigateToPreferences(navigator, userInfo, screenName)
            } else {
                if (userInfo.uploadSPALater == "Y" || userInfo.uploadLater == "Y") {
                    PreferencesNavigator.navigateToPreferences(navigator, userInfo, screenName)
                } else {
                    navigator.router.navigateTo(MainRoute.TurnOnDate())
                }
            }
        } else {
            if (screenName == "InactiveConsumption"
                || screenName == "InactiveConsumptionChange") {
                navigator.router.navigateTo(MainRoute.SetYourPreferences(screenName))
            } else {
                if (navigator.userInfoServiceV2.moveInRequestModel!!.uploadLater == "Y"
                    || navigator.userInfoServiceV2.moveInRequestModel!!.uploadSPALater == "Y") {
                    navigator.router.navigateTo(MainRoute.SetYourPreferences(screenName))
                } else {
                    // The edge case check applies only when not coming from the summary. The
                    // inactive consumption code must be in edgeCaseCode, where null fails.
                    // miStreet must not be CTFA, and the last read must be accepted or inactive
                    // consumption changed. For example, with no edge codes the flow goes to the
                    // turn-on date.
                    if ((navigator.userInfoServiceV2.moveInRequestModel!!.edgeCaseCode?.contains(ErrorCode.MoveInInactiveConsumption.code.toInt()) == true)
                        && !(navigator.userInfoServiceV2.moveInRequestModel!!.miStreet.equals("CTFA"))
                        && (true == navigator.userInfoServiceV2.moveInRequestModel?.isAcceptLastRead
                            || true == navigator.userInfoServiceV2.moveInRequestModel?.inactiveConsumptionChange)) {
                        navigator.router.navigateTo(MainRoute.SetYourPreferences(screenName))
                    } else {
                        navigator.router.navigateTo(MainRoute.TurnOnDate())
                    }
                }
            }
        }
    }
}
