/*
 * On touch, closes one of four spinner popups on the upload form, chosen by the branch fixed at
 * construction; the view and the event are ignored.
 */
package app.ui.listeners

import android.view.MotionEvent
import android.view.View
import app.ui.binding.UploadFormBinding

class SpinnerTouchDismissLambda2(
    val binding: UploadFormBinding,
    val branch: Int
) : (View, MotionEvent) -> Unit {

    override fun invoke(view: View, event: MotionEvent) {
        when (branch) {
            // Branch numbers do not follow the spinner names: 0 closes the third, 1 the first, 2
            // the fourth and any other the second.
            0 -> binding.thirdSpinner.spinnerWindow.dismiss()
            1 -> binding.firstSpinner.spinnerWindow.dismiss()
            2 -> binding.fourthSpinner.spinnerWindow.dismiss()
            else -> binding.secondSpinner.spinnerWindow.dismiss()
        }
    }
}
