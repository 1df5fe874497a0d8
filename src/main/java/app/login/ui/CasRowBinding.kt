package app.login.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** One account row of the consolidation lists: category icon and label, account number, address. */
class CasRowBinding(
    val categoryIcon: ImageView,
    private val rootView: LinearLayout,
    val addressText: TextView,
    val caText: TextView,
    val categoryLabel: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
