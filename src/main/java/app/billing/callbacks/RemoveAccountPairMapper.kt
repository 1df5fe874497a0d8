/*
 * Maps any lifecycle event to the screen's customer account paired with the fixed action string
 * "remove", whichever event arrived.
 */
package app.billing.callbacks

import androidx.lifecycle.Lifecycle
import com.belvavex.clp_revamp.modules.billing.screen.RemoveChildAccountScreen
import kotlin.jvm.internal.Lambda

class RemoveAccountPairMapper(
    val screen: RemoveChildAccountScreen,
) : Lambda<Pair<String, String>>(1),
    (
        Lifecycle.Event,
    ) -> Pair<String, String> {
    override fun invoke(p1: Lifecycle.Event): Pair<String, String> =
        Pair(screen.customerAccount, "remove")
}
