package app.profile.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.profile.components.CLPPrimaryButton

/** Children of AddAccountView: the two inputs, the submit button and the message. */
class AddAccountBinding(
    private val rootView: FrameLayout,
    val firstInput: CLPTextInput,
    val secondInput: CLPTextInput,
    val submitButton: CLPPrimaryButton,
    val messageText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    // The account-number input (its error shows the registration link, ActionFunction kind 0)
    val input: CLPTextInput get() = firstInput
}
