/*
 * A success listener that ignores the result value and calls one follow-up action on the screen
 * chosen by type.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.eeus.screen.EeusLandingScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginByResidentialScreen
import com.belvavex.clp_revamp.modules.login.screens.SetUpProfileScreen
import com.belvavex.clp_revamp.modules.profile.screen.RegisterAccountVerifyScreen
import com.hcaptcha.sdk.tasks.OnSuccessListener as ScreenSuccessCallback

class ScreenSuccessDispatcher(
    private val screen: BaseScreen,
    private val type: Int,
) : ScreenSuccessCallback {

    override fun onSuccess(value: Any?) {
        // The screen must match the type's class or the cast throws. For example, type 3 needs a
        // LoginByResidentialScreen and calls sendOtp, while any type outside 0 to 3 assumes a
        // SetUpProfileScreen.
        when (type) {
            0 -> (screen as RegisterAccountVerifyScreen).onVerifySuccess()
            1 -> (screen as EeusLandingScreen).submit()
            2 -> (screen as LoginAndRegisterLandingScreen).startExpressLogin()
            3 -> (screen as LoginByResidentialScreen).sendOtp()
            else -> (screen as SetUpProfileScreen).onContinueClicked()
        }
    }
}
