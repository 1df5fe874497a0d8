/*
 * Covers two steps of the sales-order flow, chosen by kind. One turns a string into the scheduled
 * sales-order request. The other passes a notification's error to getErrorCode, which reports
 * through RebateErrorLambda.
 */
package app.cytador

import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Notification

class SalesOrderLambda(val outer: EeusApplicationViewModel, val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(input: Any?): Any? {
      // kind 0 requests the sales order; any other kind reports the error of a notification
      when (kind)
      {
          // The input must be a String, or the cast throws. materialize turns API failures into
          // notifications, so the outer stream does not end.
          0 -> return applySchedulers(outer.apiService.getSalesOrder(Bodys.EEUSGetSalesOrderReq(input as String))).materialize()
          else -> {
              (input as Notification<*>?)?.error?.let {
                  getErrorCode(it, RebateErrorLambda(outer))
              }
              // Notifications without an error also return Unit and have no effect.
              return Unit
          }
      }
  }
}
