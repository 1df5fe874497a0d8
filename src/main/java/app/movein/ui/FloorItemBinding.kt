package app.movein.ui

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** One row of FloorSearchAdapter: the row (also its background), the check and the floor / unit text. */
class FloorItemBinding(
    private val rootLayout: ConstraintLayout,
    val background: ConstraintLayout,
    val checkBox: CheckBox,
    val textView: TextView
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
