/*
 * Pops the current route on the owner's router each time, ignoring its Unit argument.
 */
package app.profile

import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class PopRouteLambda(
    private val owner: LoginOtpCoordinator
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        owner.router.navigateTo(MainRoute.Pop())
    }
}
