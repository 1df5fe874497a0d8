/*
 * Holds the confirmation screen's root, back-to-home button and help link. The caller supplies the
 * views, since the class has no inflate of its own.
 */
package app.profile.binding

import android.view.View
import android.widget.Button
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView

/** Views of delete_account_confirmation: the back-to-home button and the help link. */
class DeleteAccountConfirmationBinding(
    val rootView: NestedScrollView,
    val backToHomeButton: Button,
    val helpText: ClpNeedHelpTextView
) : ViewBinding {
    /**
     * Gives callers that also pass an Int the same three-view binding.
     */
    constructor(root: NestedScrollView, button: Button, help: ClpNeedHelpTextView, variant: Int) : this(root, button, help)

    override fun getRoot(): View = rootView
}
