/*
 * Holds one email entry row: a ConstraintLayout holding the address input, its error tip and a
 * remove action.
 */
package app.ui.binding

import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.EditText
import android.widget.TextView
import android.view.View
import androidx.viewbinding.ViewBinding

class RegisterEmailItemBinding(
    private val rootView: ConstraintLayout,
    val emailInput: EditText,
    val tvEmailAddressErrorTip: TextView,
    val tvRemove: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
