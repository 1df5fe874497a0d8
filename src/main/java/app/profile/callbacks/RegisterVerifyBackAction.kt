/*
 * A back action for the verify screen that pops the router's top entry.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.modules.profile.screen.RegisterAccountVerifyScreen

class RegisterVerifyBackAction(
    private val screen: RegisterAccountVerifyScreen,
) : Function0<Unit> {

    override fun invoke() {
        screen.router.pop()
    }
}
