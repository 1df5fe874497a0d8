package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.TerminateSelfScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda
import tracking.Tracker

// Tracks the click and routes the user from TerminateSelfScreen to the help webview.
class TerminateSelfHelpAction(
    val screen: TerminateSelfScreen,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // Tracking runs before navigation, so the event is recorded on every tap.
        Tracker.track("eBilling", "eyyR3t", "eBilling_terminate_self_selected_bill_date")
        screen.router.navigateTo(
            MainRoute.Webview("https://www.utility.example/{language}/help-support.html?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true"),
        )
        return Unit
    }
}
