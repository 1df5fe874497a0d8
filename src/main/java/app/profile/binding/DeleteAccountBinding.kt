/*
 * Inflates screen_delete_account and gathers its four child views into one binding. The warning
 * row's view is turned into its own ImageTextBinding2, so callers reach that row's parts through
 * it.
 */
package app.profile.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ImageTextBinding2
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView

/** Views of screen_delete_account: the warning row, the privacy terms, the help link and the delete button. */
class DeleteAccountBinding(
    val rootView: NestedScrollView,
    val imageText: ImageTextBinding2,
    val termsText: ClpTermsTextView,
    val helpText: ClpNeedHelpTextView,
    val btnDelete: Button
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DeleteAccountBinding {
            // The cast expects inflate to return the layout's own NestedScrollView root.
            // LayoutInflater returns the parent instead when attachToParent is true and parent is
            // non-null.
            val root = inflater.inflate(R.layout.screen_delete_account, parent, attachToParent) as NestedScrollView
            // Each `!!` below throws as soon as an id is absent.
            return DeleteAccountBinding(
                root,
                ImageTextBinding2.bind(root.findViewById(R.id.imageText)!!),
                root.findViewById(R.id.termsText)!!,
                root.findViewById(R.id.helpText)!!,
                root.findViewById(R.id.btnDelete)!!
            )
        }
    }
}
