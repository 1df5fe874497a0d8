/*
 * Navigates to the file upload route with "Normal" and "AppPendingScreen" as its arguments.
 */
package movein.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class OpenPendingScreen(
    private val host: MoveInCoordinator,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        host.router.navigateTo(MainRoute.MiUploadFile("Normal", "AppPendingScreen"))
    }
}
