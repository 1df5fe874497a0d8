/*
 * One click listener for three buttons, chosen by type: 0 goes back, 1 opens the add-electricity
 * route, and any other value selects the first tab and returns to the root.
 */
package app.home.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.home.screen.MyServicesScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ServicesClickListener(private val screen: MyServicesScreen, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> screen.router.pop()
            1 -> screen.router.navigateTo(MainRoute.AddElectricity())
            else -> {
                screen.appSettings.selectedTab = 0
                screen.router.popToRoot()
            }
        }
    }
}
