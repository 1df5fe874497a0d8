/*
 * Runs the view's edit action when Enter is released. It always returns false, so the key event is
 * not consumed.
 */
package app.profile.forms

import android.view.KeyEvent
import android.view.View
import com.belvavex.clp_revamp.modules.profile.components.AddMobileView

class MobileEnterKeyListener(val target: AddMobileView, val kind: Int) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // The only branch is else, so every kind value behaves the same.
        when (kind) {
            else -> {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event!!.action == KeyEvent.ACTION_UP) {
                    target.editAction.accept(Unit)
                }
                return false
            }
        }
    }
}
