/*
 * Groups the unassociate screen's views behind ViewBinding, with rootView as the root. The info
 * row comes as its own nested binding rather than as plain views.
 */
package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent

/** The unassociate-account screen: header, info row, help text and the confirm button. */
class UnAssociationBinding(
    val rootView: LinearLayout,
    val navHeader: NavHeaderComponent,
    val needHelp: ClpNeedHelpTextView,
    val button: Button,
    val imageText: ImageTextBinding2,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
