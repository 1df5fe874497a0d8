/*
 * Lifecycle predicate that is true only for ON_RESUME while the fragment in the activity's content
 * container is a HomeTabScreen.
 */
package app.billing.callbacks

import androidx.lifecycle.Lifecycle
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeTabScreen
import kotlin.jvm.internal.Lambda

class HomeTabVisibleCheck(
    val screen: BillingPaymentScreen,
) : Lambda<Boolean>(1),
    (
        Lifecycle.Event,
    ) -> Boolean {
    override fun invoke(p1: Lifecycle.Event): Boolean {
        val mainActivity = screen.activity
        // A null activity gives a null fragment here, so the check is then false.
        val current =
            mainActivity?.supportFragmentManager?.findFragmentById(
                com.belvavex.clp_revamp.R.id.content,
            )
        val homeTabVisible =
            p1 == Lifecycle.Event.ON_RESUME && (current is HomeTabScreen)
        return homeTabVisible
    }
}
