/*
 * Callback that asks the owner's router to pop the current route when invoked.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

class PopRouteAction(val owner: GroupBillViewModel) : Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        owner.router.navigate(MainRoute.Pop())
    }
}
