/*
 * Two-argument callback that ignores both arguments, pops the group bill input screen's router and
 * returns Unit.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.GroupBillInputScreen

class GroupBillInputDialogHandler(val screen: GroupBillInputScreen) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        screen.router.pop()
        return Unit
    }
}
