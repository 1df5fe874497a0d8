/*
 * Dialog action that does nothing for any branch. Its companion holds two shared instances of
 * arity 2, offered as INSTANCE and cancelAction, so callers can pass a handler that does nothing.
 */
package app.cytador.callbacks

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Lambda

class NoOpDialogLambda(
    arity: Int,
    private val branch: Int,
) : Lambda<Unit>(arity), (Dialog?, View?) -> Unit {
    override fun invoke(
        dialog: Dialog?,
        view: View?,
    ) {
        when (branch) {
            0 -> Unit
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val first = NoOpDialogLambda(2, 0)

        @JvmField
        val second = NoOpDialogLambda(2, 1)

        val INSTANCE get() = first
        val cancelAction get() = second
    }
}
