/*
 * Builds the CA verification request from the current caNumber, bpName, inputType and inputValue,
 * using an empty string for any unset value. It returns the wrapped service call materialized, so
 * an error arrives as a notification and does not end the outer stream.
 */
package app.cytador

import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.services.api.Bodys

class VerificationRequestSupplier constructor(
  val presenter: AccountInputViewModel
) : Function1<Unit, Any> {
  override fun invoke(it: Unit): Any {
    val caNumber = presenter.output.caNumber.value ?: ""
    val bpName = presenter.output.bpName.value ?: ""
    val type = presenter.output.inputType.value ?: ""
    val value = presenter.output.inputValue.value ?: ""
    val eeusVerificationCaInfoReq = Bodys.EEUSVerificationCaInfoReq(caNumber, bpName, type, value)
    return RxUtils.wrapRequest(presenter.clpService.getEeusVerificationCaInfo(eeusVerificationCaInfoReq)).materialize()
  }
}
