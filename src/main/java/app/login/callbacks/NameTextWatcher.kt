/*
 * Keeps the identity screen's name state in step with its text field. After every edit it copies
 * the text into nameInput and nameFilled, hides the name error label, restores the normal input
 * background and asks the screen to revalidate with false.
 */
package app.login.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.login.screens.OnlyVerifyIdentityScreen

/** Name text changes → store the input and clear its error */
class NameTextWatcher(private val screen: OnlyVerifyIdentityScreen) : TextWatcher {
    /**
     * Only afterTextChanged does work; the interface requires these two no-ops.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes the text "null" through Kotlin's nullable toString, so
        // nameFilled would then be true.
        screen.nameInput = s.toString()
        screen.nameFilled = s.toString().isNotEmpty()
        val nameErrorTv = screen.binding.detailForm.nameErrorTv
        val nameInputWrapper = screen.binding.detailForm.nameEt
        nameErrorTv.visibility = View.GONE
        nameInputWrapper.setBackgroundResource(R.drawable.bg_login_input_action_control)
        screen.updateValidationState(false)
    }
}
