/*
 * Sends the throwable of an error notification to the errors relay. Value and completion
 * notifications carry no error, so they are ignored.
 */
package app.cytador

import com.belvavex.clp_revamp.modules.eeus.models.EEUSSalesOrderResponse
import io.reactivex.Notification

class ErrorNotifyLambda(val outer: EeusApplicationViewModel) : Function1<Notification<EEUSSalesOrderResponse>, Unit> {
  override fun invoke(it: Notification<EEUSSalesOrderResponse>) {
    it.error?.let {
      outer.output.errors.accept(it)
    }
  }
}
