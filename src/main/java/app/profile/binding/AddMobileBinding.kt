package app.profile.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.profile.components.CLPPrimaryButton

/** Views of login_form as AddMobileView uses them: action button, title, the input, message and note. */
class AddMobileBinding(
    val root: LinearLayout,
    val actionButton: CLPPrimaryButton,
    val titleText: TextView,
    val textInput: CLPTextInput,
    val messageText: TextView,
    val noteText: TextView
) : ViewBinding {
    // The names the edit screens read them by.
    val addButton: CLPPrimaryButton get() = actionButton
    val inputView: CLPTextInput get() = textInput
    val input: CLPTextInput get() = textInput
    val mobileEditEmail: CLPTextInput get() = textInput
    val btnPrimary: CLPPrimaryButton get() = actionButton
    val mobileTextField: CLPTextInput get() = textInput
    val mobileInput: CLPTextInput get() = textInput
    val submitButton: CLPPrimaryButton get() = actionButton

    override fun getRoot(): View = root
}
