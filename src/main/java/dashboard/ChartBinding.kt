/*
 * Navigates the host's router to the help-and-support web page each time it is invoked.
 */
package dashboard

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ChartBinding(
    private val host: ActionHost
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        host.router.navigateTo(MainRoute.Webview("https://www.utility.example/{language}/help-support.html"))
    }
}
