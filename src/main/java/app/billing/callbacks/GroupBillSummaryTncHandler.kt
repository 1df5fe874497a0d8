/*
 * Zero-argument callback that sends the summary screen's router to the Tnc route with type
 * "tnc_type_eBill" and returns Unit.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.GroupBillInputSummaryScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class GroupBillSummaryTncHandler(val screen: GroupBillInputSummaryScreen) :
    Function0<Any?> {
    override fun invoke(): Any? {
        screen.router.navigate(MainRoute.Tnc("tnc_type_eBill"))
        return Unit
    }
}
