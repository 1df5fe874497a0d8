/*
 * Emits true on showMobileErrorTip when isValidMobile reports the text as invalid, and false
 * otherwise.
 */
package app.cytador

import com.belvavex.clp_revamp.modules.common.utils.isValidMobile

class MobileValidationLambda(val outer: EeusApplicationViewModel) : Function1<String, Unit> {
  override fun invoke(it: String) {
    outer.output.showMobileErrorTip.accept(!isValidMobile(it).isValid)
  }
}
