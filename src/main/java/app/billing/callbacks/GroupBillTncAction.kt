/*
 * When invoked, tells the group bill screen's router to navigate to the terms and conditions
 * route, using the group bill terms type key.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.GroupBillInputSummaryScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class GroupBillTncAction(private val screen: GroupBillInputSummaryScreen) :
    () -> Unit {
    override fun invoke() {
        screen.router.navigate(MainRoute.Tnc("tnc_type_group_bill"))
    }
}
