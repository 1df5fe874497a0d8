/*
 * Each emission asks the change-bill-date screen's router to go back with MainRoute.Pop; the
 * emitted value is ignored.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

class PopLambda(val owner: ChangeBillDateViewModel) : Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        owner.router.navigateTo(MainRoute.Pop())
    }
}
