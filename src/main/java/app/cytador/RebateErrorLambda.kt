/*
 * Emits a failed total-rebate result that carries only the message on showTotalRebateError.
 * SalesOrderLambda passes it to getErrorCode as the callback.
 */
package app.cytador

import com.belvavex.clp_revamp.modules.eeus.models.EEUSTotalRebateResult

class RebateErrorLambda(val outer: EeusApplicationViewModel) : Function2<String, String?, Unit> {
  override fun invoke(code: String, message: String?) {
    outer.output.showTotalRebateError.accept(
        EEUSTotalRebateResult(isSuccess = false, message = message)
    )

  }
}
