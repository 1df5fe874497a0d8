/*
 * Enables the remove screen's action button only when at least one adapter entry has a non-empty
 * account number.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.models.AddAccountModel
import com.belvavex.clp_revamp.modules.billing.screen.RemoveChildAccountScreen

class RemoveChildAccountButtonUpdater(private val screen: RemoveChildAccountScreen) : Function0<Unit> {
    override fun invoke() {
        val accounts = screen.childAccountAdapter.accounts
        var hasFilled = false
        // The loop visits every entry without stopping early, and each entry must be an
        // AddAccountModel or the cast fails.
        for (account in accounts) {
            val filledAccount = (account as AddAccountModel)
                .takeIf { it.accountNumber.length > 0 }
            if (filledAccount != null) {
                hasFilled = true
            }
        }
        // An empty adapter list leaves the flag false, so the button is disabled.
        screen.binding.actionView.isEnabled = hasFilled
    }
}
