/*
 * Handles the Boolean outcome of an account management request. Both outcomes show a one-button
 * alert with a message chosen by the outcome. Success also rebinds the view model with a fresh
 * init input, and any non-Boolean input makes the cast throw.
 */
package app.profile.callbacks

import app.dialog.AlertAction
import app.dialog.AlertFactory
import app.profile.AccountManageViewModel
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.profile.screen.ManageAccountsScreen
import io.reactivex.Observable

class ManageAccountsResultHandler(
    private val screen: ManageAccountsScreen,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val isSuccess = p1 as Boolean
        if (isSuccess) {
            AlertFactory.showAlert(
                context = screen.requireContext(),
                title = null,
                message = LanguageStrings.getString(2131759504),
                AlertAction.NeutralAction(LanguageStrings.getString(2131759111), 0),
            ).subscribe()
            // The new input emits once, so after a success the view model repeats its screen-init
            // work. The binding is tied to the screen's dispose bag.
            val input = AccountManageViewModel.Input().apply {
                manageAccountScreenInit = Observable.just(Unit)
            }
            screen.viewModel.bind(input, screen.disposeBag)
        } else {
            AlertFactory.showAlert(
                context = screen.requireContext(),
                title = null,
                message = LanguageStrings.getString(2131759503),
                AlertAction.NeutralAction(LanguageStrings.getString(2131759111), 0),
            ).subscribe()
        }
        return Unit
    }
}
