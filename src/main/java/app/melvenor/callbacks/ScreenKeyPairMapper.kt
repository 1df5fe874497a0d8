/*
 * Maps every lifecycle event, whatever its kind, to the screen's dataType and sourceId as read at
 * call time. The second value may be null.
 */
package app.melvenor.callbacks

import androidx.lifecycle.Lifecycle
import com.belvavex.clp_revamp.modules.melvenor.screen.MelveNorFilterAEMApiScreen

class ScreenKeyPairMapper(
    private val screen: MelveNorFilterAEMApiScreen
) : Function1<Lifecycle.Event, Pair<String, String?>> {
    override fun invoke(eventVal: Lifecycle.Event): Pair<String, String?> {
		return Pair(screen.dataType, screen.sourceId)
    }
}
