/*
 * Maps an email string to registerAccountCheck: an empty string gives GONE and a non-empty one
 * gives WAIT_FOR_CHECK.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult

class RegisterAccountCheckLambda(private val owner: EBillingEmailPresenter) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A null input fails the String cast rather than counting as empty.
        val email = (p1 as String).takeIf { it.isEmpty() }
        if (email != null) {
            owner.outputs.registerAccountCheck.accept(RegisterAccountCheckResult.GONE)
        } else {
            owner.outputs.registerAccountCheck.accept(RegisterAccountCheckResult.WAIT_FOR_CHECK)
        }
    }
}
