package app.movein.ui

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.common.components.ClpPartialBoldTextView
import com.belvavex.clp_revamp.modules.movein.components.EdgeInactiveConsumptionAlertView

/** The views of inactive_consumption_alert, in the order EdgeInactiveConsumptionAlertView passes them. */
class InactiveConsumptionBinding(
    val rootLayout: RelativeLayout,
    /** "I accept the last reading". */
    val recyclerView: CheckBox,
    /** The monitoring location options. */
    val spinnerFirst: ClpPartialBoldTextView,
    /** Accept (enabled while the box is ticked) and change the date (enabled while it is not). */
    val spinnerThird: Button,
    val spinnerSecond: Button,
    val submitButton: Button,
    val switchToggle: Button,
    val list: NestedScrollView,
    val closeImage: ImageView,
    val viewHeader: TextView,
    val footerText: TextView,
    val layout: TextView,
    /** "Go back", a link. */
    val container: TextView,
    /** The last metering date. */
    val titleText: TextView,
    val helpView: TextView
) : ViewBinding {
    val subtitleText: TextView get() = container
    override fun getRoot(): View = rootLayout
}

/** The alert's three choices: accept the last reading, change the date, or go back; each closes the alert. */
class InactiveConsumptionClickListener(private val alert: EdgeInactiveConsumptionAlertView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding = alert.binding2 ?: return
        val dialog = alert.dialog
        when (v) {
            binding.spinnerThird -> if (dialog != null) EdgeInactiveConsumptionAlertView.onConfirmCallback?.invoke(dialog, v)
            binding.spinnerSecond -> if (dialog != null) EdgeInactiveConsumptionAlertView.onCancelCallback?.invoke(dialog, v)
            else -> EdgeInactiveConsumptionAlertView.sharedViewModel?.invoke(dialog, v)
        }
        alert.dismiss()
    }
}
