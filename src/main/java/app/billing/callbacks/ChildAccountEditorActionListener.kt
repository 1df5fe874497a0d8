/*
 * On the keyboard's Done action, asks the child-account screen to reload its child accounts and
 * then hide the keyboard; every action, Done or not, is reported as handled by returning true.
 */
package app.billing.callbacks

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.belvavex.clp_revamp.modules.billing.screen.ViewChildAccountScreen

class ChildAccountEditorActionListener(val screen: ViewChildAccountScreen) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                screen.loadChildAccounts()
                screen.hideKeyboard()
            }
        }
        return true
    }
}
