/*
 * Shows at most the two first services when the view model reports an update, then clears the
 * relay.
 */
package app.home.callbacks

import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen

class ServiceListUpdater(private val screen: HomeScreen) : (Pair<Boolean, List<MyServicesCaDataItem>>) -> Unit {
    override fun invoke(pair: Pair<Boolean, List<MyServicesCaDataItem>>) {
        // Only pairs flagged true are applied, and the reset pushed at the end is flagged false,
        // so it is ignored.
        if (pair.first) {
            (pair.second.takeIf { it.isNotEmpty() })?.let {
                val maxMyServices = 2
                // With 5 services, only the first 2 are shown. An empty list leaves the adapter as
                // it is.
                val latestTwoServices = if (it.size > maxMyServices) it.take(maxMyServices) else it
                screen.myServiceListAdapter.updateItems(latestTwoServices, shouldAppend = false, forceUpdate = true)
            }
            screen.homeViewModel.myServices.servicesRelay.accept(Pair(false, emptyList()))
        }
    }
}
