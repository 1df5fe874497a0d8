/*
 * Emits true on showEmailErrorTip when the text fails isEmail, and false when it passes.
 */
package app.cytador

import com.belvavex.clp_revamp.modules.common.utils.isEmail

class EmailValidationLambda(val outer: EeusApplicationViewModel) : Function1<String, Unit> {
  override fun invoke(it: String) {
    outer.output.showEmailErrorTip.accept(isEmail(it).not())
  }
}
