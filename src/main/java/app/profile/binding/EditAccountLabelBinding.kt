/*
 * Inflates screen_manage_accounts for EditAccountLabelScreen and keeps its RelativeLayout root and
 * the RecyclerView found under listView_2.
 */
package app.profile.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** EditAccountLabelScreen's list (the account list layout: one RecyclerView). */
class EditAccountLabelBinding(val rootView: RelativeLayout, val listView: RecyclerView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EditAccountLabelBinding {
            // The RelativeLayout cast depends on inflate returning the layout's own root, as it
            // does when attachToParent is false.
            val root = inflater.inflate(R.layout.screen_manage_accounts, parent, attachToParent) as RelativeLayout
            return EditAccountLabelBinding(root, root.findViewById(R.id.listView_2)!!)
        }
    }
}
