package app.billing.binding

import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView

/** Views of TerminateGroupBillSuccessScreen that it works with: back button and help text. */
class TerminateGroupBillSuccessBinding(private val rootView: View, val backBtn: Button, val helpTextView: ClpNeedHelpTextView, val variant: Int) : ViewBinding {
    override fun getRoot(): View = rootView
}
