/*
 * Holds an uploaded file row: its name, a delete icon and a size error tip.
 */
package app.ui.binding

import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * deleteButton is an ImageView.
 */
class FileUploadItemBinding(
    private val rootView: ConstraintLayout,
    val deleteButton: ImageView,
    val fileName: TextView,
    val tvFileSizeErrorTip: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
