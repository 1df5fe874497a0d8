/*
 * Navigates to the electricity service screen when the add-service check's data is true, and to
 * the reviewing route when it is false or null.
 */
package app.account.link

import com.belvavex.clp_revamp.modules.electricity.models.AddServiceCheckResponse
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ElectricityRouteAction(private val owner: DiscoverMenuViewModel) : (Any?) -> Any? {
    /**
     * A notification is unwrapped by recursing once on its value; one without a value returns Unit
     * without navigating.
     */
    override fun invoke(it: Any?): Any? {
        // The check arrives materialized: only its value routes; errors are handled before.
        if (it is io.reactivex.Notification<*>) return it.value?.let { value -> invoke(value) } ?: Unit
        if ((it as AddServiceCheckResponse).data == true) {
            owner.router.navigateTo(MainRoute.ElectricityService(ElectricityServiceScreen::class.java.name))
        } else {
            owner.router.navigateTo(MainRoute.AddElectricityReviewing())
        }
        return Unit
    }
}
