/*
 * Maps an email string to registerAccountCheckAlt: an empty string gives GONE and any non-empty
 * one gives WAIT_FOR_CHECK.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult

class RegisterAccountCheckAltLambda(private val owner: EBillingEmailPresenter) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // takeIf keeps the string only when it is empty, so non-null here means empty.
        var email = (p1 as String).takeIf { it.isEmpty() }
        if (email != null) {
            owner.outputs.registerAccountCheckAlt.accept(RegisterAccountCheckResult.GONE)
        } else {
            owner.outputs.registerAccountCheckAlt.accept(RegisterAccountCheckResult.WAIT_FOR_CHECK)
        }
    }
}
