/*
 * When a materialized notification carries an error, shows a fixed localized verification error
 * message in place of the error itself. Value and completion notifications are ignored.
 */
package app.cytador

import com.belvavex.clp_revamp.language.LanguageStrings
import io.reactivex.Notification

class ErrorNotificationHandler constructor(
  val presenter: AccountInputViewModel
) : Function1<Any, Unit> {
  override fun invoke(notification: Any) {
    if ((notification as Notification<*>).error != null) {
      presenter.output.showCheckEEUSVerificationCaInfoError.accept(LanguageStrings.getString(2131757153))
    }
  }
}
