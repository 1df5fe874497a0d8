/*
 * Turns an emitted account string from the group bill screen into navigation to the
 * add-child-account route, passing that string unchanged.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

class AddChildAccountLambda(val owner: GroupBillViewModel) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        owner.router.navigateTo(MainRoute.AddChildAccount(it))
    }
}
