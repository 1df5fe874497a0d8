/*
 * Works like the positive click function, but it feeds an emitter typed Any, so the value goes
 * into an untyped stream.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import io.reactivex.ObservableEmitter

class PositiveButtonEmitterCopy2(private val emitter: ObservableEmitter<Any>, private val button: AlertAction.PositiveAction) : (Dialog, View) -> Unit {

    override fun invoke(p1: Dialog, p2: View) {
        emitter.onNext(button.value)
    }
}
