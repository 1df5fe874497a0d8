/*
 * Holds the terminate-self screen's error text, header, help link, terminate button and title-row
 * binding, all supplied by the caller. An int variant is stored alongside them as given.
 */
package app.billing.binding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ImageTextBinding2
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent

/** TerminateSelfScreen's views: error text, header, help link, terminate button and the title row. */
class TerminateSelfBinding(
    private val rootView: View,
    val errorTv: TextView,
    val navHeader: NavHeaderComponent,
    val needHelp: ClpNeedHelpTextView,
    val terminateBtn: Button,
    val imageText: ImageTextBinding2,
    val variant: Int
) : ViewBinding {
    /**
     * Returns the root exactly as passed in the constructor.
     */
    override fun getRoot(): View = rootView
}
