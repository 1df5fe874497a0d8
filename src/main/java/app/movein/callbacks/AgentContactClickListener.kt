/*
 * Leaves the agent contact screen through the router on click; with kind 0 it first shows a
 * close-page dialog whose callback pops instead.
 */
package app.movein.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.movein.screens.AgentContactDetailsScreen

class AgentContactClickListener(private val screen: AgentContactDetailsScreen, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> screen.showClosePageDialog { _, _ -> screen.router.pop() }
            else -> screen.router.pop()
        }
    }
}
