/*
 * Tests a lifecycle event and returns true only for ON_RESUME on a fragment that is a
 * SetPreferencesScreen; any other event or fragment type gives false.
 */
package app.movein.callbacks

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.belvavex.clp_revamp.modules.movein.screens.SetPreferencesScreen
import kotlin.jvm.internal.Lambda

class SetPreferencesResumeCheck(private val fragment: Fragment) : Lambda<Boolean>(1), Function1<Lifecycle.Event, Boolean> {
    override fun invoke(event: Lifecycle.Event): Boolean {
        return event == Lifecycle.Event.ON_RESUME && fragment is SetPreferencesScreen
    }
}
