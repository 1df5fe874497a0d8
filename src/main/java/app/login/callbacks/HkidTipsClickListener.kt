/*
 * Click listener for the HKID tips screen: whatever clickAction it holds, a click pops the
 * screen's router.
 */
package app.login.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.login.screens.HKIDTipsScreen

class HkidTipsClickListener(private val screen: HKIDTipsScreen, private val clickAction: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickAction) {
            0 -> screen.router.pop()
            else -> screen.router.pop()
        }
    }
}
