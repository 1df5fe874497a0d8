package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.EditText
import androidx.viewbinding.ViewBinding

/** The remark box of AddChildAccountScreen: its root and the remark EditText. */
class RemarkInputBinding(val variant: Int, private val rootView: ConstraintLayout, val state: EditText) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
