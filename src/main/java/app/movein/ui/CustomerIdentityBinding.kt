package app.movein.ui

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.viewbinding.ViewBinding
import app.ui.binding.ImageTextBinding2
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView

/**
 * The views of screen_select_customer_identity: the card that opens the explanation, next, the
 * header, the two options (first: through an agent, second: by the customer) and the terms text.
 */
class CustomerIdentityBinding(
    val layout: LinearLayout,
    val cardBinding: Card,
    val continueButton: Button,
    val imageText: ImageTextBinding2,
    val radioButtonFirst: RadioButton,
    val radioButtonSecond: RadioButton,
    val termsText: ClpTermsTextView,
    val variant: Int
) : ViewBinding {
    val agentRadioButton: RadioButton get() = radioButtonFirst

    class Card(val rootLayout: View) {
        companion object {
            fun bind(view: View) = Card(view)
        }
    }

    override fun getRoot(): View = layout
}
