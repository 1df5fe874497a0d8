/*
 * Tracks profile creation with false, then opens the set-up-profile route in PROFILE_EMAIL mode.
 * The Boolean argument is not read.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class NavigateToSetUpProfile(

    val presenter: BiometricLoginViewModel

) : (Boolean) -> Unit {
    override fun invoke(populateFromProfile: Boolean) {
        presenter.trackDirectProfileCreate(false)
        presenter.router.navigate(
            MainRoute.SetUpProfile("PROFILE_EMAIL")
        )
    }
}
