/*
 * Tracks the HKID field of AlraVoVerifyIdScreen on each edit. It stores the text and the result of
 * the checksum check, hides the HKID error text, resets the input background to the border
 * drawable, and then refreshes the submit button.
 */
package app.alravo.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentityBinding
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentityBinding.Form as DetailFormBinding2
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.utils.isHKIDWithChecksum
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoVerifyIdScreen

/**
 * Validates the HKID input of AlraVoVerifyIdScreen while the user types.
 */
class HkidTextWatcher(
    private val screen: AlraVoVerifyIdScreen
) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        screen.hkidText = editable.toString()
        // Validity is recomputed from the whole text on every edit, and a null editable is checked
        // as the string "null".
        screen.isHkidValid = editable.toString().isHKIDWithChecksum()
        (screen.binding.content as DetailFormBinding2).hkidErrorTv.visibility = View.GONE
        ((screen.binding.content as DetailFormBinding2).inputThree as EditText).setBackgroundResource(R.drawable.border)
        // Unlike the e-mail and mobile watchers, this one does not call refreshValidation before
        // updating the submit button.
        screen.updateSubmitButton(false, false)
    }
}

/** The ID form of the verify-ID page. */
private val VerifyIdentityBinding.content: DetailFormBinding2 get() = detailForm
