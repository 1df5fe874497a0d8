package app.home.callbacks

import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.functions.Consumer

/** "See all" of the home articles: the MelveNor page. */
class MelveNorSeeAllHandler(private val screen: HomeScreen) : Consumer<Unit> {
    override fun accept(t: Unit) {
        screen.router.navigateTo(MainRoute.MelveNor())
    }
}
