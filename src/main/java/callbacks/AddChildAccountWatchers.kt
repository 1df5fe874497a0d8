package callbacks

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.billing.screen.AddChildAccountScreen

/** The country code spinner of AddChildAccountScreen: keeps the chosen code and refreshes the next button. */
class MobileSpinnerWatcher(val screen: AddChildAccountScreen) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun afterTextChanged(p0: Editable?) {
        screen.selectedCountryCode = p0.toString()
        screen.updateSubmitButtonState()
    }
}

/** The remark box of AddChildAccountScreen: keeps the remark sent with the request. */
class RemarkTextWatcher(val screen: AddChildAccountScreen) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun afterTextChanged(p0: Editable?) {
        screen.remark = p0.toString()
    }
}
