/*
 * Tracks the English statement-name field of the auto-pay setup screen: each edit stores the text
 * as englishName, recomputes isEnglishNameValid, hides the statement-name error label reached
 * through layoutBinding, then reruns validate.
 */
package app.billing.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.billing.binding.AutoPaySetupBinding as LayoutVariantBinding
import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySetupScreen
import com.belvavex.clp_revamp.modules.common.isEnglishNameOnBankStatement

class AutoPayStatementNameFormWatcher(private val screen: AutoPaySetupScreen) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        screen.englishName = s.toString()
        // Same rule as the statement-name field: two or more characters after trimming, and the
        // trimmed text must pass isEnglishNameOnBankStatement.
        screen.isEnglishNameValid = screen.englishName.length > 0 && screen.englishName.trim().length >= 2 && screen.englishName.trim().isEnglishNameOnBankStatement()
        (screen.binding.layoutBinding as LayoutVariantBinding).englishNameOfStatementErrorTv.visibility = View.GONE
        // validate runs after the flag is set, so it sees this edit's result; for example, input "
        // A " has raw length 3 but trims to length 1, leaving isEnglishNameValid false.
        screen.validate()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
