package app.home.callbacks

import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeTabScreen
import io.reactivex.functions.Consumer

/** "See all" of the home My Services card: the My Services tab. */
class MyServicesSeeAllHandler(private val screen: HomeScreen) : Consumer<Unit> {
    override fun accept(t: Unit) {
        (screen.parentFragment as? HomeTabScreen)?.selectTab(2)
    }
}
