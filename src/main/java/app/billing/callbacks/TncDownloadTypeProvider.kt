/*
 * Ignores the lifecycle event and returns the type string of the screen's download mode, read
 * afresh on each call.
 */
package app.billing.callbacks

import androidx.lifecycle.Lifecycle
import com.belvavex.clp_revamp.modules.billing.screen.TncDownloadScreen

internal class TncDownloadTypeProvider(private val screen: TncDownloadScreen) :
    (Lifecycle.Event) -> String {
    override fun invoke(event: Lifecycle.Event): String = screen.downloadMode.type
}
