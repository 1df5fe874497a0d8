/*
 * A plain holder: the constructor receives views that are already found, including a nested
 * ImageTextBinding2, and exposes them unchanged. Nothing here inflates or searches a layout, so
 * the caller decides which view fills each slot.
 */
package app.billing.binding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ImageTextBinding2
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.skydoves.powerspinner.PowerSpinnerView

/** ChangePreferredBillDateScreen's views, in the screen's constructor order; errorTv is the callbacks' name of txtErrorMsg. */
class ChangePreferredBillDateBinding(
    private val rootView: LinearLayout,
    val btnSubmit: Button,
    val btnCliPayMethod: CheckBox,
    val txtErrorMsg: TextView,
    val btnConfmMobile: NavHeaderComponent,
    val loginButtonForgotUsername: ClpNeedHelpTextView,
    val pmDropdown: PowerSpinnerView,
    val btnPdfBill: ImageView,
    val needHelpView: TextView,
    val btnAutoPayAccUlb: ImageTextBinding2,
) : ViewBinding {
    /**
     * This is a getter, not a copy, so every read returns the very view held in txtErrorMsg.
     */
    val errorTv: TextView get() = txtErrorMsg

    override fun getRoot(): View = rootView
}
