/*
 * Inflates view_profile_edit_list_header into the given parent and binds that parent as root, with
 * the title view found in it.
 */
package app.profile.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** Child of ProfileEditListHeaderView: the section title. */
class ProfileEditListHeaderBinding(private val rootView: ViewGroup, val titleView: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ProfileEditListHeaderBinding {
            inflater.inflate(R.layout.view_profile_edit_list_header, parent)
            // The lookup works only after the inflate above has attached the layout, and a missing
            // titleView id throws through `!!`.
            return ProfileEditListHeaderBinding(parent, parent.findViewById(R.id.titleView)!!)
        }
    }
}
