package app.movein.ui

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.ImageTextBinding2
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView

/** The views of screen_input_email_and_mobile, in the order InputEmailAndMobileScreen passes them. */
class InputContactBinding(
    private val surface: LinearLayout,
    val headerBinding: HeaderBinding,
    val emailLabel: TextView,
    val emailInput: EditText,
    val emailLl: LinearLayout,
    val mobileCl: ConstraintLayout,
    val mobileLabel: TextView,
    val mobileInput: EditText,
    val helpText: ClpNeedHelpTextView,
    val submitButton: Button,
    val rootScroll: LinearLayout,
    val titleText: TextView,
    val backBinding: ImageTextBinding2
) : ViewBinding {
    val emailErrorTv: TextView get() = surface.requireViewById(R.id.emailThirdText)
    val mobileErrorTv: TextView get() = surface.requireViewById(R.id.mobileThirdText)
    /** Enabled while at least one field is filled. */
    val infoView: Button get() = submitButton

    override fun getRoot(): View = surface

    /** The title row: the page title and the close icon. */
    class HeaderBinding(val root: ConstraintLayout, val mainText: TextView, val iconImage: ImageView) {
        companion object {
            fun bind(view: View) = HeaderBinding(view as ConstraintLayout, view.requireViewById(R.id.labelText), view.requireViewById(R.id.iconImage))
        }
    }
}

/** The back row of the screen's footer. */
val ImageTextBinding2.backRow: View get() = root
