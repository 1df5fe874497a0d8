/*
 * Handles each ID input change. An empty value hides hongKongIDErrorTip. Any other value sets that
 * tip to WAIT_FOR_CHECK and hides invalidInfoErrorTip. Every call then refreshes the next button.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult
import kotlin.jvm.internal.Lambda

class NameValidationHandler(@JvmField val owner: RegisterAccountViewModel) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(str: String) {
        val z: Boolean
        val viewState = owner.state
        if (str.length != 0) {
            z = false
        } else {
            z = true
        }
        if (z) {
            viewState.hongKongIDErrorTip.accept(RegisterAccountCheckResult.GONE)
        } else {
            viewState.hongKongIDErrorTip.accept(RegisterAccountCheckResult.WAIT_FOR_CHECK)
            viewState.invalidInfoErrorTip.accept(RegisterAccountCheckResult.GONE)
        }
        owner.updateNextButton()
    }
}
