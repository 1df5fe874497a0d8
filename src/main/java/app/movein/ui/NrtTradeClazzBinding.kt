package app.movein.ui

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ImageTextBinding2
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.skydoves.powerspinner.PowerSpinnerView

/**
 * The views of screen_movein_nrt_trade_clazz under the names NRTTradeClazzScreen uses: buttonView the
 * trade category spinner, contentView the trade class spinner, footerView the premise function spinner,
 * actionView the next button, bodyView the need-help text.
 */
class NrtTradeClazzBinding(
    val rootLayout: LinearLayout,
    val panelView: Panel,
    header: ImageTextBinding2,
    val bodyView: ClpNeedHelpTextView,
    val actionView: Button,
    val footerView: PowerSpinnerView,
    val buttonView: PowerSpinnerView,
    val contentView: PowerSpinnerView
) : ViewBinding {
    class Header(val leftIconImage: ImageView, val titleText: TextView)

    /** The back panel at the top. */
    class Panel(val layout: View) {
        companion object {
            fun bind(view: View) = Panel(view)
        }
    }

    val headerView = Header(header.iconImage, header.labelText)
    val categorySpinner: PowerSpinnerView get() = buttonView
    val classSpinner: PowerSpinnerView get() = contentView
    val tradeTypeSpinner: PowerSpinnerView get() = footerView

    override fun getRoot(): View = rootLayout
}
