/*
 * Maps the entered email text to a check state: an empty string hides the check result (GONE), and
 * any other text marks it as waiting to be checked.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult
import kotlin.Unit

class EmailVerifyStatusHandler(val owner: EBillingEmailPresenter): Function1<String, Unit> {
    override fun invoke(ele: String) {
        val temp = ele.takeIf {it.length == 0}
        if (temp != null) {
            owner.outputs.checkResult.accept(RegisterAccountCheckResult.GONE)
        } else {
            owner.outputs.checkResult.accept(RegisterAccountCheckResult.WAIT_FOR_CHECK)
        }
    }
}
