/*
 * Logs a tracking event, then routes the review screen to the terms page for the profile-creation
 * type.
 */
package app.profile.callbacks

import analytics.event.ProfileCreationTracker
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.RegisterReviewScreen

class OpenRegisterTncAction(
    private val screen: RegisterReviewScreen
) : Function0<Unit> {
    override fun invoke() {
        ProfileCreationTracker.trackEvent("KTS368")
        // The string is a key handed to MainRoute.Tnc, not text that is shown to the user.
        screen.router.navigate(MainRoute.Tnc("tnc_type_profile_creation_info"))
    }
}
