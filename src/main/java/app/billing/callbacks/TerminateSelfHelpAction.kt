/*
 * Gives TerminateSelfScreen a zero-argument action that posts an eBilling event through UiHelpers,
 * then opens the help-page Webview route.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.TerminateSelfScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda
import app.analytics.UiHelpers

// Tracks the click and routes the user from TerminateSelfScreen to the help webview.
class TerminateSelfHelpAction(
    val screen: TerminateSelfScreen,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Runs before navigateTo, so an exception thrown here would prevent the route change.
        UiHelpers.postGlideTask("eBilling", "eyyR3t", "eBilling_terminate_self_selected_bill_date")
        screen.router.navigateTo(
            MainRoute.Webview("https://www.utility.example/{language}/help-support.html?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true"),
        )
    }
}
