/*
 * When called with Unit, has the group bill view model's router navigate to the group bill
 * language route.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class GroupBillLanguageAction(private val coordinator: GroupBillViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
      coordinator.router.navigateTo(MainRoute.GroupBillLanguage())
    }
}
