package app.home.callbacks

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.screen.ElecBillScreen

/**
 * Whether the [screen] should respond to a lifecycle [Lifecycle.Event]: only on resume, and only
 * while an [ElecBillScreen] is the fragment shown in the container.
 */
class ResumedBillScreenPredicate(private val screen: ElecBillScreen) : (Lifecycle.Event) -> Boolean {
    override fun invoke(event: Lifecycle.Event): Boolean {
        // No activity or no fragment in the container gives null, so the predicate returns false.
        val fragment: Fragment? = screen.activity?.supportFragmentManager?.findFragmentById(R.id.content)
        return (event == Lifecycle.Event.ON_RESUME && fragment != null && fragment is ElecBillScreen)
    }
}
