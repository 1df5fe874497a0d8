package callbacks

import android.view.MotionEvent
import android.view.View
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceVerifyIdScreen

/** A touch outside the id-type spinner's list closes it (kind 13: the electricity identity page). */
class SpinnerOutsideTouchHandler(private val screen: ElectricityServiceVerifyIdScreen, private val kind: Int) : (View, MotionEvent) -> Unit {
    override fun invoke(view: View, event: MotionEvent) {
        screen.binding.detailForm.spinnerView.dismiss()
    }
}
