package bindings

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The single TextView of view_profile_edit_list_item: the row title. */
class TextEditWithErrorBinding(val variant: Int, private val rootView: View, val titleView: TextView) : ViewBinding {
    override fun getRoot(): View = rootView
}
