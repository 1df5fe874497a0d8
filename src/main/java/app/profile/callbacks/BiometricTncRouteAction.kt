/*
 * Pops the screen's router on every call and ignores the Int argument.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.modules.profile.screen.BiometricTncScreen

class BiometricTncRouteAction(
    private val screen: BiometricTncScreen
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        screen.router.pop()
    }
}
