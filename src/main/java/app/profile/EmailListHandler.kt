/*
 * Adds one blank, unchecked email row while there are fewer than six rows, first renumbering the
 * existing rows to their positions, and always reports the count; e.g. five rows become indexes
 * 0–4 plus a new row 5, giving a count of 6.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailCheckStatus
import com.belvavex.clp_revamp.modules.profile.models.RegisterEmailModel
import kotlin.Unit

class EmailListHandler(val owner: EBillingEmailPresenter): Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        if (owner.eBillEmailList.size < 6) {
            owner.eBillEmailList.forEachIndexed { index, ele ->
                ele.index = index
            }
            owner.eBillEmailList.add(RegisterEmailModel(owner.eBillEmailList.size, "", EBillingEmailCheckStatus.EMPTY))
        }
        owner.outputs.emailCount.accept(owner.eBillEmailList.size)
    }
}
