/*
 * Dismisses a form spinner when a touch lands outside it: kind 0 closes the second spinner and any
 * other kind closes the first; the view and event are ignored.
 */
package app.rec.callbacks

import android.view.MotionEvent
import android.view.View
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormScreen

internal class SpinnerDismissListener(private val screen: RecPurchaseFormScreen, private val kind: Int) : (View, MotionEvent) -> Unit {
    override fun invoke(p1: View, p2: MotionEvent) {
        if (kind == 0) screen.binding.trailingIcon.secondSpinner.dismiss() else screen.binding.trailingIcon.firstSpinner.dismiss()
    }
}
