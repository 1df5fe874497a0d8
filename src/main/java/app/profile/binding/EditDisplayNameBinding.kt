/*
 * Inflates screen_edit_display_name and binds its header, nickname field, error text and update
 * button. The nicknameEditText and saveButton getters return the same two views under other names,
 * so either name reaches one view.
 */
package app.profile.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent

/** Views of screen_edit_display_name: header, name field, its error and the update button. */
class EditDisplayNameBinding(
    val rootView: LinearLayout,
    val navHeader: NavHeaderComponent,
    val nicknameEt: EditText,
    val nicknameErrorTv: TextView,
    val updateBtn: Button
) : ViewBinding {
    val nicknameEditText: EditText get() = nicknameEt
    val saveButton: Button get() = updateBtn

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EditDisplayNameBinding {
            // With attachToParent false the returned view is the LinearLayout root. Otherwise
            // inflate hands back the parent, and the cast depends on the parent's type.
            val root = inflater.inflate(R.layout.screen_edit_display_name, parent, attachToParent) as LinearLayout
            // Each `!!` throws if an id is missing.
            return EditDisplayNameBinding(
                root,
                root.findViewById(R.id.navHeader)!!,
                root.findViewById(R.id.nicknameEt)!!,
                root.findViewById(R.id.nicknameErrorTv)!!,
                root.findViewById(R.id.updateBtn)!!
            )
        }
    }
}
