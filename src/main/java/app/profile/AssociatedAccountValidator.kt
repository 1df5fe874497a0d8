/*
 * Maps an account pair to the associated-account validation call built from the pair's first
 * element, scheduled and materialized so errors arrive as notifications.
 */
package app.profile

import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.services.api.Bodys.AssociatedAccountValidate

class AssociatedAccountValidator(private val presenter: AccountManageViewModel) : (Pair<*, *>) -> Any? {
    override fun invoke(account: Pair<*, *>) : Any? {
        val validate = AssociatedAccountValidate("",account.first as String)
        return presenter.apiService.validateAssociatedAccount(validate).applySchedulers().materialize()
    }
}
