/*
 * Reacts to a confirmation result: only the exact string "true" sets a services action, rebinds
 * the screen view model to those inputs and pushes a placeholder into the action relay.
 */
package app.home.callbacks

import com.belvavex.clp_revamp.modules.home.screen.MyServicesScreen
import io.reactivex.Observable
import app.action.MyServicesViewModel

class ConfirmationHandler(private val holder: MyServicesViewModel.Input, private val screen: MyServicesScreen) :
    (String?) -> Unit {
    override fun invoke(trigger: String?) {
        if (trigger == "true") {
            holder.myServicesAction = Observable.just(Unit)
            screen.screenViewModel.bindInput(holder, disposeBag = screen.disposeBag)
            screen.actionViewModel.inputs.actionRelay.accept("nothing")
        }
    }
}
