/*
 * Gives TerminateGroupBillSuccessScreen a zero-argument action that opens the help-page Webview
 * route through the screen's router.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.TerminateGroupBillSuccessScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

/**
 * Help/Support action on [TerminateGroupBillSuccessScreen].
 * Routes the user to the help webview.
 */
class TerminateGroupBillSuccessHelpAction(
    val screen: TerminateGroupBillSuccessScreen,
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Typed as Function0<Unit>, so unlike the Any-returning actions it needs no explicit return
     * Unit.
     */
    override fun invoke() {
        screen.router.navigateTo(
            MainRoute.Webview("https://www.utility.example/{language}/help-support.html?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true"),
        )
    }
}
