package app.home.callbacks

import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeTabScreen
import io.reactivex.functions.Consumer

/** "See all" of the home My Services card: the My Services tab. */
class MyServicesSeeAllHandler(private val screen: HomeScreen) : Consumer<Unit> {
    override fun accept(t: Unit) {
        // the home shell and its tab screens are siblings in one fragment manager
        screen.parentFragmentManager.fragments.filterIsInstance<HomeTabScreen>().firstOrNull()?.selectTab(2)
    }
}
