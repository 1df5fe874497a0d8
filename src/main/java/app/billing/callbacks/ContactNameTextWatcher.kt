package app.billing.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySetupScreen
import com.belvavex.clp_revamp.modules.common.isEnglishNameOnBankStatement

class ContactNameTextWatcher(val screen: AutoPaySetupScreen): TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        screen.contactName = s.toString()
        // `isNotEmpty()` is already covered by `length >= 2`. The length is checked after
        // trimming, so "a " fails it, and only the trimmed name reaches the English-name check.
        screen.isContactNameValid = screen.contactName.isNotEmpty() && screen.contactName.trim().length >= 2 && isEnglishNameOnBankStatement(screen.contactName.trim().toString())
        screen.binding.contactNameSection.contactNameErrorTv.visibility = View.GONE
        screen.refreshSubmitState()
    }
}
