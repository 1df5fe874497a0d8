/*
 * Builds the binding for one provider row by inflating view_third_party_auth_item and finding the
 * label and switch by id. Callers use inflate when they don't have the views yet, since the
 * constructor takes views that are already found.
 */
package app.profile.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** A row of ThirdPartyAuthenticationScreen's list: the provider's name and its bound switch. */
class AuthItemBinding(private val rootView: View, val labelText: TextView, val toggle: CompoundButton) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AuthItemBinding {
            val root = inflater.inflate(R.layout.view_third_party_auth_item, parent, attachToParent)
            // Both lookups use `!!`, so a missing id throws at inflate time.
            return AuthItemBinding(root, root.findViewById(R.id.labelText)!!, root.findViewById(R.id.toggle)!!)
        }
    }
}
