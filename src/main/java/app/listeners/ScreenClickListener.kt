package app.listeners

import android.view.View
import com.belvavex.clp_revamp.baseClass.BaseScreen

/** A screen's own clicks by kind: 28 is the language list's toolbar back (goes back one screen). */
class ScreenClickListener(private val screen: BaseScreen, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            28 -> screen.router.pop()
        }
    }
}
