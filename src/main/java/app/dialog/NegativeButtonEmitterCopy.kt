/*
 * Acts as a (Dialog, View) click function. Each call ignores both arguments and emits the negative
 * action's value to the emitter.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import io.reactivex.ObservableEmitter

class NegativeButtonEmitterCopy(private val emitter: ObservableEmitter<Int?>, private val button: AlertAction.NegativeAction) : (Dialog, View) -> Unit {

    override fun invoke(p1: Dialog, p2: View) {
        emitter.onNext(button.value)
    }
}
