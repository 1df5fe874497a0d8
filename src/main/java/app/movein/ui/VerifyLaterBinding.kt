package app.movein.ui

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ImageTextBinding2
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpPartialBoldTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent

/** The views of screen_verify_later, in the order VerifyLaterScreen passes them. */
class VerifyLaterBinding(
    val rootLayout: LinearLayout,
    /** The back row. */
    val panelView: AgentContactBinding.BackRow,
    val bodyView: NavHeaderComponent,
    /** "Take a picture of my ID instead". */
    val headerView: TextView,
    val actionView: ClpNeedHelpTextView,
    val nextButton: Button,
    /** The terms text. */
    val buttonView: ClpPartialBoldTextView,
    /** The title row and its close icon. */
    val contentView: ImageTextBinding2
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
