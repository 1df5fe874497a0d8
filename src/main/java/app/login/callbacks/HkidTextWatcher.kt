/*
 * Keeps the identity screen's HKID state in step with its text field. After every edit it copies
 * the text into hkidInput and hkidFilled, hides the HKID error label, restores the normal input
 * background and asks the screen to revalidate with false.
 */
package app.login.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.login.screens.OnlyVerifyIdentityScreen

/** HKID text changes → store the input and clear its error */
class HkidTextWatcher(private val screen: OnlyVerifyIdentityScreen) : TextWatcher {
    /**
     * Only afterTextChanged does work; the interface requires these two no-ops.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Kotlin's nullable toString turns a null Editable into the text "null", so hkidFilled
        // would then be true.
        screen.hkidInput = s.toString()
        screen.hkidFilled = s.toString().isNotEmpty()
        val hkidErrorTv = screen.binding.detailForm.hkidErrorTv
        val hkidInputWrapper = screen.binding.detailForm.hkIdEt
        hkidErrorTv.visibility = View.GONE
        hkidInputWrapper.setBackgroundResource(R.drawable.bg_login_input_action_control)
        screen.updateValidationState(false)
    }
}
