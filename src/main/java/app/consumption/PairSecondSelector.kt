/*
 * Extracts the Boolean flag of an account pair; the account, which may be null, is never read.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel

class PairSecondSelector : Function1<Pair<BillingAccountModel?, Boolean>, Boolean> {

    override fun invoke(t: Pair<BillingAccountModel?, Boolean>): Boolean {
        return t.second
    }

}
