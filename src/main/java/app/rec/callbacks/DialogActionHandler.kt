/*
 * Holds shared no-op dialog actions for alert buttons that need no response.
 */
package app.rec.callbacks

import android.app.Dialog
import android.view.View

/**
 * Dialog button action that does nothing.
 */
class DialogActionHandler : (Dialog?, View?) -> Unit {
    override fun invoke(dialog: Dialog?, view: View?) {
        // Intentionally does nothing.
    }

    companion object {
        val defaultAction = DialogActionHandler()
        val leaveAction = DialogActionHandler()
        val cancelAction = DialogActionHandler()
        /**
         * one and DEFAULT both return defaultAction; leaveAction and cancelAction are separate
         * instances.
         */
        val one get() = defaultAction
        val DEFAULT get() = defaultAction
    }
}
