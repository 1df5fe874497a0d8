package app.billing.callbacks

import actions.PaymentEvent
import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySummaryScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda
import analytics.event.Tracking

/**
 * Action for the Terms and Conditions link.
 * Sends analytics event and navigates to the Terms and Conditions screen.
 */
class AutoPayTermsAction(
    val screen: AutoPaySummaryScreen,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // The event is sent before navigating. Unlike the checkbox event, it carries no checked
        // state.
        Tracking.track(
            PaymentEvent("browse_terms&conditions", "zwMw9s", "Terms and Conditions", "bmy2M3", "payment_pay_bill"),
        )
        screen.router.navigateTo(MainRoute.Tnc("tnc_type_auto_pay"))
        return Unit
    }
}
