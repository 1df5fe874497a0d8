/*
 * Handles an unlink failure: only the account-cannot-be-unlinked code republishes the third-party
 * auth list and signals the blocked unlink; any other code is ignored.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.ErrorCode

class AccountUnlinkErrorHandler(private val presenter: AssociationPresenter) : (String, String) -> Unit {
    override fun invoke(code: String, msg: String) {
        if (code == ErrorCode.ACCOUNT_CANNOT_BE_UNLINKED.code) {
            presenter.publishThirdPartyAuthList()
            presenter.output.unlinkBlocked.accept(Unit)
        }
    }
}
