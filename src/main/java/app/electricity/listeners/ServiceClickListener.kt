/*
 * Handles two clicks on the service screen, chosen by action. Action 0 logs two tracking events
 * and navigates to the HKID tips route with "ID_NUMBER". Any other action copies the toggle
 * button's checked state into isRemarkVisible and then refreshes the form with code 14.
 */
package app.electricity.listeners

import analytics.event.ProfileCreationTracker
import android.view.View
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityFormBinding as RecyclerFormBinding
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ServiceClickListener(private val screen: ElectricityServiceScreen, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action){
            0->{
                ProfileCreationTracker.trackEvent("FMI2DQ")
                ProfileCreationTracker.trackEvent("V9TW6D")
                screen.router.navigate(MainRoute.HKIDTips("ID_NUMBER"))
            }
            else->{
                screen.isRemarkVisible = (screen.binding().content as RecyclerFormBinding).toggleButton.isChecked
                ElectricityServiceScreen.refreshFormState(screen, 14)
            }
        }
    }
}
