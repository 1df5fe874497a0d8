/*
 * Sends a delink request for the given contract account on the IO thread and logs CRM activity for
 * each success emission. It returns the materialized stream, so errors arrive as notifications.
 */
package app.profile

import com.belvavex.clp_revamp.modules.services.api.Bodys
import app.rx.ioThread

class DeleteAssociatedAccountAction(private val presenter: AccountManageViewModel) : (String) -> Any {
    override fun invoke(deleteCa: String): Any {
        val delinkBody = Bodys.AssociatedAccount("", deleteCa)

        return presenter.apiService.delinkContractAccount(delinkBody)
            .ioThread()
            .doOnNext(DeleteAssociationActivityLogger(presenter, deleteCa))
            .materialize()
    }
}
