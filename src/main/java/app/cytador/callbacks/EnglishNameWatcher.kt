/*
 * Forwards every edit of the English name field to the screen's applyInputState, passing false
 * where AccountNumberWatcher passes true; no validation or relay update happens here.
 */
package app.cytador.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.eeus.screen.EeusLandingScreen

class EnglishNameWatcher(
    private val screen: EeusLandingScreen
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        screen.applyInputState(screen.binding.registerEnglishNameEt, s.toString(), false)
    }
}
