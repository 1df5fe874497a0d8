/*
 * Looks up the account associated with an e-mail address and returns the lookup as a materialized
 * stream, so failures arrive as error notifications.
 */
package app.profile

import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.services.api.Bodys.AssociatedAccount

class AssociatedAccountHandler (
    private val viewModel: AccountManageViewModel,
) : (String) -> Any {
    override fun invoke(it: String): Any {
        // The first request field is always an empty string, and the invoked e-mail fills the
        // second.
        return viewModel.apiService.getAssociatedAccountByEmail(AssociatedAccount(
            "", it
        )).applySchedulers().materialize()
    }
}
