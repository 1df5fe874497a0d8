/*
 * Builds a touch handler for AddProductsView that dismisses the model spinner for tag 0 and the
 * brand spinner for any other tag.
 */
package eeus.listeners

import android.view.MotionEvent
import android.view.View
import com.belvavex.clp_revamp.modules.eeus.components.AddProductsView

fun AddProductsView.SpinnerDismissHandler(tag: Int) =
    object : Function2<View, MotionEvent, Unit> {
        override fun invoke(anchorView: View, motionEvent: MotionEvent) {
            if (tag == 0)
                binding.modelSpinner.dismiss()
            else
                binding.brandSpinner.dismiss()
        }
    }
