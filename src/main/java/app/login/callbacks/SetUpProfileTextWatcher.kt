/*
 * Tracks one profile form field, chosen by mode. Before each change, it hides that field's error
 * label. During a change, it strips spaces in modes 1, 3 and the fallback. After a change, it
 * stores the text on the screen, sets a profile flag and refreshes the submit button. Modes 0 and
 * 2 handle a mobile number, 1 and 3 an email, and any other value a first name.
 */
package app.login.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.binding.AccountFormBinding
import com.belvavex.clp_revamp.modules.common.utils.isEmail
import com.belvavex.clp_revamp.modules.common.utils.isValidMobile
import com.belvavex.clp_revamp.modules.common.utils.replace
import com.belvavex.clp_revamp.modules.login.screens.SetUpProfileScreen

// mode selects which field of the profile form this watcher is attached to
class SetUpProfileTextWatcher(
	private val screen: SetUpProfileScreen,
	private val mode: Int,
) : TextWatcher {

	override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
		when (mode) {
			// Modes 0 and 2 both hide the same mobile error label.
			0 -> (screen.binding.bodyView as AccountFormBinding).mobileErrorTv.apply {
				visibility = View.GONE
			}

			1 -> (screen.binding.bodyView as AccountFormBinding).emailErrorTv.apply {
				visibility = View.GONE
			}

			2 -> (screen.binding.bodyView as AccountFormBinding).mobileErrorTv.apply {
				visibility = View.GONE
			}

			3 -> (screen.binding.bodyView as AccountFormBinding).bottomEmailErrorTv.apply {
				visibility = View.GONE
			}

			else -> (screen.binding.bodyView as AccountFormBinding).hkIdErrorTv.apply {
				visibility = View.GONE
			}
		}
	}

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
		when (mode) {
			0 -> {}
			// strip spaces typed into the field
			1 -> (screen.binding.bodyView as AccountFormBinding).apply {
				if (s.toString().contains(" ")) {
					tertiaryField.setText(
						s.toString().replace(" ", "")
					)
					// The cursor goes back to start, the offset of the edit, so typing a space at
					// index 3 of "abc" leaves "abc" with the cursor at 3.
					tertiaryField.setSelection(start)
				}
			}
			3 -> (screen.binding.bodyView as AccountFormBinding).apply {
				if (s.toString().contains(" ")) {
					primaryField.setText(
						s.toString().replace(" ", "")
					)
					primaryField.setSelection(start)
				}
			}
			2 -> {}
			// a leading space removes every occurrence of it
			else -> (screen.binding.bodyView as AccountFormBinding).apply {
				if (!s.isNullOrEmpty()) {
					if (s[0].toString().contains(" ")) {
						auxLabel.setText(
							s.toString().replace(s[0].toString(), "")
						)
						auxLabel.setSelection(start)
					}
				}
			}
		}
	}

	override fun afterTextChanged(s: Editable?) {
		when (mode) {
			0 -> {
				screen.mobileNumber = s.toString().trim()
				// Mode 0 also accepts an empty number: "" gives true, while "1234567" gives false
				// because only 8-character numbers reach isValidMobile. Mode 2 below has no empty
				// case.
				screen.isEmailProfile =
					screen.mobileNumber.isEmpty() || (screen.mobileNumber.length == 8 && screen.mobileNumber.isValidMobile().isValid())
				screen.updateSubmitButton()
			}
			1 -> {
				screen.email = s.toString().replace(" ", "")
				screen.isMobileProfile = screen.email.isEmail()
				screen.updateSubmitButton()
			}
			2 -> {
				screen.mobileNumber = s.toString().trim()
				screen.isEmailProfile = (screen.mobileNumber.length == 8 &&
					screen.mobileNumber.isValidMobile().isValid())
				screen.updateSubmitButton()
			}
			3 -> {
				screen.email = s.toString().replace(" ", "")
				// Unlike mode 1, which needs a well-formed email, mode 3 also accepts an empty
				// one.
				screen.isMobileProfile = screen.email.isEmpty() || screen.email.isEmail()
				screen.updateSubmitButton()
			}
			else -> {
				// The name is stored untrimmed, and validateName gets the raw Editable.
				screen.firstName = s.toString()
				screen.validateName(s)
				screen.updateSubmitButton()
			}
		}
	}
}
