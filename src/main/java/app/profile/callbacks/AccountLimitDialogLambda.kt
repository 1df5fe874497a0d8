/*
 * Shows an alert with one neutral action when the given account count reaches the limit; smaller
 * counts do nothing.
 */
package app.profile.callbacks

import app.dialog.AlertAction
import app.dialog.AlertFactory
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.profile.screen.ManageAccountsScreen
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class AccountLimitDialogLambda(private val screen: ManageAccountsScreen) : Lambda<Unit>(1), Function1<Int?, Unit> {
  override fun invoke(accountsCount: Int?) {
    // The count must not be null, because !! throws on null; 11 or more shows the alert, so 10
    // does not and 11 does.
    if (accountsCount!! >= 11) {
      AlertFactory.Companion.showAlert(screen.requireContext(), null, LanguageStrings.getString(2131758333), AlertAction.NeutralAction(LanguageStrings.getString(2131759111), 0)).subscribe()
    }
  }
}
