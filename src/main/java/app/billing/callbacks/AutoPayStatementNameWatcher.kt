/*
 * Tracks the statement-name field on the auto-pay setup screen: each edit stores the text as
 * statementName, recomputes isStatementNameValid, hides the statement-name error label reached
 * through screenBinding, then reruns validate.
 */
package app.billing.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.billing.binding.AutoPaySetupBinding as ScreenVariantBinding
import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySetupScreen
import com.belvavex.clp_revamp.modules.common.isEnglishNameOnBankStatement

class AutoPayStatementNameWatcher(private val screen: AutoPaySetupScreen) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        screen.statementName = s.toString()
        // Valid only with at least two characters, counted after trimming, and a trimmed value
        // that isEnglishNameOnBankStatement accepts.
        screen.isStatementNameValid = screen.statementName.length > 0 && screen.statementName.trim().length >= 2 && screen.statementName.trim().isEnglishNameOnBankStatement()
        (screen.binding.screenBinding as ScreenVariantBinding).englishNameOfStatementErrorTv.visibility = View.GONE
        // validate reads the freshly set flag; for example, " Jo " trims to "Jo", meets the
        // two-character minimum, and its validity then rests on isEnglishNameOnBankStatement.
        screen.validate()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
