package app.login.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ProfileSetupHandler(
    val host: BiometricLoginViewModel
) : (Boolean) -> Unit {
    /**
     * Tracks the direct mobile profile creation before routing; the confirmed value never changes
     * the destination.
     */
    override fun invoke(confirmed: Boolean) {
        val b = host
        b.trackDirectProfileCreate(true)
        b.router.navigate(MainRoute.SetUpProfile("PROFILE_MOBILE"))
    }
}
