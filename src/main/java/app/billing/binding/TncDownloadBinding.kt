package app.billing.binding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * TncDownloadScreen's views in the screen's constructor order: download button, agreement box, terms text. The screen
 * reads them as c / d_3 / e, its callbacks as confirmButton / bodyText.
 */
class TncDownloadBinding(private val rootView: ScrollView, val c: Button, val d_3: CheckBox, val e: TextView, val variant: Int) : ViewBinding {
    val confirmButton: Button get() = c
    val bodyText: TextView get() = e

    override fun getRoot(): View = rootView
}
