/*
 * Reacts to each account number the register screen emits. It refreshes the account-number error
 * tip and the display type, then recomputes the next button through updateNextButton.
 */
package app.profile

import app.profile.callbacks.AccountType
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult

class AccountNumberInputLambda(private val registerViewModel: RegisterAccountViewModel) : (String) -> Unit {
    override fun invoke(accountNumber: String) {
        with(registerViewModel.state) {
            var temp: AccountType? = null
            if (displayType.value == AccountType.GONE) {
                temp = displayType.value as? AccountType
            }
            // Reached only while displayType is GONE. Empty input resets the tip to GONE, which
            // keeps the button disabled. Any other text marks it WAIT_FOR_CHECK, which
            // updateNextButton counts as filled.
            if (temp != null) {
                if (accountNumber.isEmpty().takeIf { it } != null) {
                    accountNumberErrorTip.accept(RegisterAccountCheckResult.GONE)
                } else {
                    accountNumberErrorTip.accept(RegisterAccountCheckResult.WAIT_FOR_CHECK)
                }
                displayType.accept(AccountType.GONE)
            }
            // For any other display type the tip is left unchanged; once checkRequested is set,
            // the display type falls back to GONE.
            if (temp == null && registerViewModel.checkRequested) {
                displayType.accept(AccountType.GONE)
            }
            registerViewModel.updateNextButton()
        }
    }
}
