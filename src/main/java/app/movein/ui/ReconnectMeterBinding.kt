package app.movein.ui

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ImageTextBinding2
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView

/** The views of fragment_move_in_link_expired as ReconnectMeterScreen uses them, in the order it passes them. */
class ReconnectMeterBinding(
    val rootLayout: LinearLayout,
    val projectNoText: ClpProjectNoTextView,
    val imageText: ImageTextBinding2,
    val needHelpText: ClpNeedHelpTextView,
    val continueButton: Button,
    val subtitleText: TextView,
    val titleText: TextView,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}

/** Joins the given parts in order. */
object TextJoin {
    fun D(vararg parts: CharSequence?): String = parts.joinToString("") { it ?: "" }
}
