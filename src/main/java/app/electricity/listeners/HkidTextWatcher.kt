/*
 * Keeps the verify-ID screen's ID-number state in step with its text box: after each edit it
 * stores the text, treats any non-empty text as valid, hides the error and restores the normal
 * field background.
 */
package app.electricity.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceVerifyIdScreen

class HkidTextWatcher(val screen: ElectricityServiceVerifyIdScreen) : TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) { screen.hkidInput=editable.toString()
        screen.hkidValid=editable.toString().isNotEmpty()
        screen.bindingHolder().binding.hkidErrorTv.visibility=View.GONE
        screen.bindingHolder().binding.inputThree.setBackgroundResource(R.drawable.detail_item_bg)
        // Runs last so the submit state is recomputed from the input and validity set just above.
        screen.updateSubmitState()
    }
}
