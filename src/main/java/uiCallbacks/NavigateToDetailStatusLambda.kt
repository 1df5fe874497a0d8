/*
 * Ignores its Unit argument and sends the given screen's router to the detail application status
 * route.
 */
package uiCallbacks

import com.belvavex.clp_revamp.modules.applicationStatus.screen.ApplicationListScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class NavigateToDetailStatusLambda(
    private val screen: ApplicationListScreen,
    ) : Function1<Unit, Unit> {

    override fun invoke(param: Unit) {
        screen.router.navigate(MainRoute.DetailApplicationStatus())
    }
}
