/*
 * Gives TerminateGroupBillScreen a zero-argument action that asks the screen's router to open a
 * Webview route for the help page.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.TerminateGroupBillScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

/**
 * Help/Support action on [TerminateGroupBillScreen].
 * Routes the user to the help webview.
 */
class TerminateGroupBillHelpAction(
    val screen: TerminateGroupBillScreen,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        screen.router.navigateTo(
            MainRoute.Webview("https://www.utility.example/{language}/help-support.html?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true"),
        )
        // Returns Unit because the Function0<Any> return type requires a value.
        return Unit
    }
}
