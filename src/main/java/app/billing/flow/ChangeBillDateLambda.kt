/*
 * Navigates to the change-preferred-bill-date route with the emitted pair, passing first and
 * second, in that order, as the route's two arguments.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

class ChangeBillDateLambda(val owner: ChangeBillDateViewModel) : Lambda<Unit>(1), Function1<Pair<String, String>, Unit> {
    override fun invoke(it: Pair<String, String>) {
        owner.router.navigateTo(MainRoute.ChangePreferredBillDate(it.first, it.second))
    }
}
