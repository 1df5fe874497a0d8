/*
 * Maps any lifecycle event to the screen's state as it is at call time, so every event gives the
 * latest value.
 */
package app.melvenor.callbacks

import androidx.lifecycle.Lifecycle
import com.belvavex.clp_revamp.modules.melvenor.screen.MelveNorListScreen

class ListScreenFieldProvider(
	private val screen: MelveNorListScreen
) : Function1<Lifecycle.Event, Any?> {
	override fun invoke(eventVal: Lifecycle.Event): Any? {
		return screen.state
	}
}
