/*
 * Relays a dialog button press to an Rx emitter: each listener is bound to one action and a kind
 * code, and on click emits that action's integer value.
 */
package app.dialog

import android.content.DialogInterface
import io.reactivex.ObservableEmitter

class ActionClickListener(
    private val emitter: ObservableEmitter<Any>,
    private val action: AlertAction,
    private val kind: Int
) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            KIND_POSITIVE -> {
                emitter.onNext((action as AlertAction.PositiveAction).value)
            }

            KIND_NEUTRAL -> {
                emitter.onNext((action as AlertAction.NeutralAction).value)
            }

            else -> {
                // Kind 0 and any unknown code land here, so the action passed in must be a
                // NegativeAction or this cast throws.
                emitter.onNext((action as AlertAction.NegativeAction).value)
            }
        }
    }

    companion object {
        const val KIND_POSITIVE: Int = 2
        const val KIND_NEUTRAL: Int = 1
        const val KIND_NEGATIVE: Int = 0
    }
}
