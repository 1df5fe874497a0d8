/*
 * Provides two shared dialog button callbacks whose invoke ignores the dialog and view and does
 * nothing for either kind.
 */
package app.alravo.ui

import android.app.Dialog
import android.view.View

/**
 * Dialog button callbacks that do nothing.
 */
class DialogNoOpAction private constructor(private val kind: Int) : (Dialog, View) -> Unit {

    override fun invoke(p1: Dialog, p2: View) {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }

    /**
     * Because the constructor is private, these two are the only instances.
     */
    companion object {
        val noOpFirst = DialogNoOpAction(0)
        val noOpSecond = DialogNoOpAction(1)
    }
}
