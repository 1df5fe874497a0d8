package app.ui.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** The deals row of the eco feed list page: a title that opens all deals and a horizontal list. */
class DealsHeaderBinding(
    private val rootView: LinearLayout,
    val headerView: TextView,
    val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = DealsHeaderBinding(view as LinearLayout, view.requireViewById(R.id.sectionHeader), view.requireViewById(R.id.sectionList))
    }
}
