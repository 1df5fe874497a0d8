package app.ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** The Velvivel pages' top bar (include header_ref): secondary is its back button row. */
class PointsHeaderBinding(private val rootView: View, val secondary: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = PointsHeaderBinding(view, view.requireViewById(R.id.backRoot))
    }
}
