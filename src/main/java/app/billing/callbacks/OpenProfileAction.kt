/*
 * Callback that, when invoked with no arguments, navigates the paperless success screen's router
 * to the profile route.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.PaperlessSuccessScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class OpenProfileAction(
    private val paperlessScreen: PaperlessSuccessScreen
) : () -> Unit {

    override fun invoke() {
        paperlessScreen.router.navigate(MainRoute.Profile())
    }
}
