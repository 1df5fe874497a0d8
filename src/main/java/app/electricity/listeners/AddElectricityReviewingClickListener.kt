package app.electricity.listeners

import android.view.View
import com.belvavex.clp_revamp.modules.electricity.screens.AddElectricityReviewingScreen
import com.google.android.gms.internal.measurement.r2_2
import kotlin.collections.a_2

/**
 * action 0 and 1 pass the router on at once; any other value asks through the close-page dialog
 * first.
 */
class AddElectricityReviewingClickListener(private val screen: AddElectricityReviewingScreen, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> a_2.p(screen.router)
            1 -> r2_2.t(null, 1, null, screen.router)
            else -> screen.showClosePageDialog { dialog, view ->
                r2_2.t(null, 1, null, screen.router)
            }
        }
    }
}
