/*
 * Handles each customer-name change for the registration view model by setting its error tip and
 * display type. Every call ends in updateNextButton.
 */
package app.profile

import app.profile.callbacks.AccountType
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult
import kotlin.jvm.internal.Lambda

// Updates the customer-name error tip and resets the display type when the name changes.
class AccountNameCheck(@JvmField val owner: RegisterAccountViewModel) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(customerName: String) {
        val state = owner.state
        val obj = state.displayType.a.get()
        var accountType: AccountType? = null
        if (obj === AccountType.GONE) {
            accountType = obj
        }
        var z = true
        if (accountType != null) {
            // An empty name hides the tip (GONE). Any other name, such as "Chan", sets
            // WAIT_FOR_CHECK.
            if (customerName.length != 0) {
                z = false
            }
            if (z) {
                state.registerCustomerErrorTip.accept(RegisterAccountCheckResult.GONE)
            } else {
                state.registerCustomerErrorTip.accept(RegisterAccountCheckResult.WAIT_FOR_CHECK)
            }
            state.displayType.accept(AccountType.GONE)
        }
        // Reached only when the display type was not GONE. It is then set to GONE only if a check
        // was requested.
        if (accountType == null && owner.checkRequested) {
            state.displayType.accept(AccountType.GONE)
        }
        owner.updateNextButton()
    }
}
