/*
 * Handles clicks on the reviewing screen, with the navigation chosen by action: 0 pops one route,
 * 1 pops to the root, and any other value shows the close-page dialog, whose callback pops to the
 * root.
 */
package app.electricity.listeners

import android.view.View
import com.belvavex.clp_revamp.modules.electricity.screens.AddElectricityReviewingScreen

class AddElectricityReviewingClickListener(private val screen: AddElectricityReviewingScreen, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> screen.router.pop()
            1 -> screen.router.popToRoot()
            else -> screen.showClosePageDialog { dialog, view ->
                screen.router.popToRoot()
            }
        }
    }
}
