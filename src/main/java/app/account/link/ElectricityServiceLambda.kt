/*
 * Navigates the presenter's router to the electricity-service route, naming the screen by its
 * class name; the String argument is ignored.
 */
package app.account.link

import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

class ElectricityServiceLambda(private val presenter: ServicesPresenter) :
    Lambda<Unit>(1), Function1<String?, Unit> {
    override fun invoke(target: String?) {
        presenter.router.navigateTo(MainRoute.ElectricityService(ElectricityServiceScreen::class.java.name))
    }
}
