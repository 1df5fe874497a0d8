/*
 * Navigates to the remove-child-account route with the emitted account string, plus the customer
 * name and landline taken from the current group bill info.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.GroupBillInfoModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

class RemoveChildAccountLambda(val owner: GroupBillViewModel) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        // If no group bill info is held, or either field is null, an empty string is passed in its
        // place.
        owner.router.navigateTo(MainRoute.RemoveChildAccount(it, (owner.output.groupBillInfo.valueRef.get() as GroupBillInfoModel?)?.customerName ?: "", (owner.output.groupBillInfo.valueRef.get() as GroupBillInfoModel?)?.landline ?: ""))
    }
}
