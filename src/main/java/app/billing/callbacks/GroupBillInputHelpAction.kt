/*
 * Gives GroupBillInputScreen a no-argument click action that pushes a help-page Webview route onto
 * the screen's router and returns Unit.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.GroupBillInputScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

// Routes the user from GroupBillInputScreen to the help webview.
class GroupBillInputHelpAction(
    val screen: GroupBillInputScreen,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // The address keeps its brace placeholders; nothing here fills them in.
        screen.router.navigateTo(
            MainRoute.Webview("https://www.utility.example/{language}/help-support.html?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true"),
        )
        return Unit
    }
}
