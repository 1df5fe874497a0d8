/*
 * Filters lifecycle events, passing only ON_RESUME events that arrive while a HomeTabScreen is the
 * fragment in the main content container.
 */
package app.home.callbacks

import androidx.lifecycle.Lifecycle
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeTabScreen

class HomeTabVisibilityCheck(private val screen: HomeScreen) : (Lifecycle.Event) -> Boolean {
    override fun invoke(it: Lifecycle.Event): Boolean {
        // A missing activity or an empty container makes the is-check false, so the event is
        // dropped.
        return (it == Lifecycle.Event.ON_RESUME
                && screen.activity?.supportFragmentManager?.findFragmentById(R.id.content) is HomeTabScreen)
    }
}
