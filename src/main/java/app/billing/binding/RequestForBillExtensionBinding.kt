/*
 * Carries the extension request screen's address, account, due date, help, submit and header
 * views. All of them are handed in already found, with a LinearLayout as the root.
 */
package app.billing.binding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ImageTextBinding2
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView

/** RequestForBillExtensionScreen's views, in the screen's constructor order (address, CA, due date, help, submit, header). */
class RequestForBillExtensionBinding(
    private val rootView: LinearLayout,
    val addressTv: TextView,
    val secondText: TextView,
    val caTv: TextView,
    val dueDateTv: TextView,
    val needHelpTv: ClpNeedHelpTextView,
    val sixthText: TextView,
    val submitBtn: Button,
    val header: ImageTextBinding2,
) : ViewBinding {
    /**
     * Widens the LinearLayout root to View, the type ViewBinding declares.
     */
    override fun getRoot(): View = rootView
}
