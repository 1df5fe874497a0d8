/*
 * After each edit, copies the trimmed text of a name field into both the screen's selectedCountry
 * property and the profile model's name, then hides the form's hkIdErrorTv label so an earlier
 * error goes away while the user types.
 */
package app.login.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.binding.AccountFormBinding
import com.belvavex.clp_revamp.modules.login.screens.CompleteProfileScreen

class CompleteProfileNameWatcher(private val screen: CompleteProfileScreen) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    override fun afterTextChanged(s: Editable?) {
        screen.selectedCountry = s.toString().trim()
        screen.profileModel.name = screen.selectedCountry
        (screen.binding.accountForm as AccountFormBinding).hkIdErrorTv.visibility=View.GONE
    }
}
