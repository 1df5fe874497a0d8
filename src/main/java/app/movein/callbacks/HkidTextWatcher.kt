/*
 * Keeps the verify-ID screen in step with the HKID field: after each edit it stores the text and
 * whether it passes the checksum, hides the error, resets the third box's background and
 * re-evaluates the submit state.
 */
package app.movein.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.utils.isHKIDWithChecksum
import com.belvavex.clp_revamp.modules.movein.screens.MoveInVerifyIdScreen

class HkidTextWatcher(private val screen:MoveInVerifyIdScreen):TextWatcher{
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        screen.hkidText = editable.toString()
        // Validity is recomputed from the full text on every edit, so deleting a character can
        // turn it false again.
        screen.isHkidValid = editable.toString().isHKIDWithChecksum()
        screen.requireFormBinding().hkidLayout.hkidErrorTv.visibility = View.GONE
        screen.requireFormBinding().hkidLayout.inputThree.setBackgroundResource(R.drawable.hkid_input_three_default_bg)
        screen.refreshSubmitState(false,false)
    }
}
