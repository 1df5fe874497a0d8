/*
 * Ignores the event and returns the screen's account number, read at each call and passed through
 * toNonNull when the services item is null.
 */
package app.velvivel.points

import androidx.lifecycle.Lifecycle
import com.belvavex.clp_revamp.modules.common.toNonNull
import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelPointsDetailScreen

class CaNoProvider(private val screen: VelvivelPointsDetailScreen) : (Lifecycle.Event) -> String {
  override fun invoke(it: Lifecycle.Event): String {
    return screen.servicesDataItem?.caNo.toNonNull()
  }
}
