/*
 * Maps any lifecycle event to the terms screen's current tncType, ignoring which event it was.
 */
package app.billing.callbacks

import androidx.lifecycle.Lifecycle
import com.belvavex.clp_revamp.modules.billing.screen.TncScreen

class TncEventResolver(
    private val tncScreen: TncScreen
) : (Lifecycle.Event) -> String {

    override fun invoke(event: Lifecycle.Event): String {
        return tncScreen.tncType
    }
}
