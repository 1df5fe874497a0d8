package app.login.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.login.screens.LoginIdBindMobileOrEmailScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * The two buttons of the bind screen: kind 0 binds a mobile number, any other kind an email. Both
 * open profile setup with this screen as the last fragment, which setup checks on its way back.
 */
class LoginIdBindClickListener(
    private val screen: LoginIdBindMobileOrEmailScreen,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val profileType = if (kind == 0) "PROFILE_MOBILE" else "PROFILE_EMAIL"
        screen.router.navigate(
            MainRoute.SetUpProfile(profileType, "LoginIdBindMobileOrEmailScreen", screen.originalFragmentName)
        )
    }
}
