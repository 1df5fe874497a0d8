package app.movein.callbacks

import android.view.MotionEvent
import android.view.View
import com.belvavex.clp_revamp.modules.movein.screens.PreLoginMoveInLandingScreen

/** A touch outside a spinner's popup closes it: 0 customer type, 1 ID type, 2 tariff. */
class PreLoginTouchAction(private val screen: PreLoginMoveInLandingScreen, private val kind: Int) : (View, MotionEvent) -> Unit {
    override fun invoke(view: View, event: MotionEvent) {
        when (kind) {
            0 -> screen.binding.customerSpinner.dismiss()
            1 -> screen.binding.idTypeSpinner.dismiss()
            else -> screen.binding.tariffSpinner.dismiss()
        }
    }
}
