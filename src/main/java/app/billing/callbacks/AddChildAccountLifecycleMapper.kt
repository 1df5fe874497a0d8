/*
 * Maps any lifecycle event to a pair of the screen's current caNumber and the fixed tag "add"; the
 * event itself is never read.
 */
package app.billing.callbacks

import androidx.lifecycle.Lifecycle
import com.belvavex.clp_revamp.modules.billing.screen.AddChildAccountScreen

class AddChildAccountLifecycleMapper(private val screen: AddChildAccountScreen) :
    (Lifecycle.Event) -> Pair<String, String> {

    override fun invoke(event: Lifecycle.Event): Pair<String, String> {
        return Pair(
            first = screen.caNumber,
            second = "add"
        )
    }
}
