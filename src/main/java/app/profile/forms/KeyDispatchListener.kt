package app.profile.forms

import android.view.KeyEvent
import android.view.View
import com.belvavex.clp_revamp.modules.common.components.popupwindows.SmartPopupWindowUtils
import com.belvavex.clp_revamp.modules.profile.components.AddAccountView

/**
 * OnKeyListener — Enter key support.
 *
 * Kind 0 forwards Enter key releases on an AddAccountView to its edit action;
 * other kinds hand the key event to SmartPopupWindowUtils.
 */
class KeyDispatchListener(val target: Any, val kind: Int) : View.OnKeyListener {
    /**
     * Enter is acted on only at key release, so one press fires the edit action once. Event must
     * be non-null here or the call throws.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return when (kind) {
            0 -> {
                val view = target as AddAccountView
                if (keyCode == KeyEvent.KEYCODE_ENTER && event!!.action == KeyEvent.ACTION_UP) {
                    view.editAction.accept(Unit)
                }
                // Returning false leaves the key event unconsumed, so the view still applies its
                // own Enter handling.
                false
            }
            else -> SmartPopupWindowUtils.handleKey(target as SmartPopupWindowUtils, v, keyCode, event)
        }
    }
}
