/*
 * One observer class serves every part of the register customer-info form: the constructor's kind
 * picks the branch, and each received value is cast to the type that branch expects. Kinds 0 to 4
 * turn a RegisterAccountCheckResult into an error message or none, through a switch mapping keyed
 * by the enum's ordinal, then ask the view model to recompute form validity. Kinds 5 and 6 drive
 * the add-email and next buttons, and any other kind refreshes the email list adapter.
 */
package app.profile.callbacks

import android.view.View
import android.widget.TextView
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult
import com.belvavex.clp_revamp.modules.profile.screen.RegisterCustomerInfoScreen

/** Shared observer for the register form; [kind] selects which field or state it updates. */
class RegisterFormErrorUpdater(
    private val screen: RegisterCustomerInfoScreen,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val result = o as RegisterAccountCheckResult?
                val errorView = screen.binding.tvLoginNameErrorTip as TextView
                // The switch mapping turns the result's ordinal into a case number; a null result
                // becomes -1, so the tip is hidden.
                when (result?.let { LoginNameResultMappings.`$EnumSwitchMapping$0`.get(it.ordinal) } ?: -1) {
                    1 -> {
                        errorView.visibility = View.VISIBLE
                        errorView.text = LanguageStrings.string(2131759008)
                    }
                    2 -> {
                        errorView.visibility = View.VISIBLE
                        errorView.text = LanguageStrings.string(2131758997)
                    }
                    else -> errorView.visibility = View.GONE
                }
                // Called after every branch of this kind, including the hidden-tip one, so
                // validity follows the newest check.
                screen.viewModel.updateFormValidity()
            }

            1 -> {
                val result = o as RegisterAccountCheckResult?
                val errorView = screen.binding.tvMobileNumberErrorTip as TextView
                when (result?.let { MobileNumberResultMappings.`$EnumSwitchMapping$0`.get(it.ordinal) } ?: -1) {
                    1 -> {
                        errorView.visibility = View.VISIBLE
                        errorView.text = LanguageStrings.string(2131759024)
                    }
                    2 -> {
                        errorView.visibility = View.VISIBLE
                        errorView.text = LanguageStrings.string(2131758998)
                    }
                    else -> errorView.visibility = View.GONE
                }
                screen.viewModel.updateFormValidity()
            }

            2 -> {
                val result = o as RegisterAccountCheckResult?
                val errorView = screen.binding.tvEmailAddressErrorTip as TextView
                when (result?.let { EmailResultMappings.`$EnumSwitchMapping$0`.get(it.ordinal) } ?: -1) {
                    1 -> {
                        errorView.visibility = View.VISIBLE
                        errorView.text = LanguageStrings.string(2131758994)
                    }
                    2 -> {
                        errorView.visibility = View.VISIBLE
                        errorView.text = LanguageStrings.string(2131759018)
                    }
                    else -> errorView.visibility = View.GONE
                }
                screen.viewModel.updateFormValidity()
            }

            3 -> {
                val result = o as RegisterAccountCheckResult?
                val view = screen.binding.otherEmailInputView as CLPTextInput
                // Unlike kinds 0 to 2, a null or unmapped result here shows an error message
                // rather than clearing it.
                when (result?.let { AccountStatusMappings.`$EnumSwitchMapping$0`.get(it.ordinal) } ?: -1) {
                    1, 2, 3 -> view.setErrorMessage("")
                    else -> view.setErrorMessage(LanguageStrings.string(2131759004))
                }
                screen.viewModel.updateFormValidity()
            }

            4 -> {
                val result = o as RegisterAccountCheckResult?
                val view = screen.binding.registerPasswordInputView as CLPTextInput
                // Cases 1 to 3 all clear the error. Case 4 has its own message, and everything
                // else, null included, gets the same message as kind 3's fallback.
                when (result?.let { PasswordResultMappings.`$EnumSwitchMapping$0`.get(it.ordinal) } ?: -1) {
                    1, 2 -> view.setErrorMessage("")
                    3 -> view.setErrorMessage("")
                    4 -> view.setErrorMessage(LanguageStrings.string(2131759006))
                    else -> view.setErrorMessage(LanguageStrings.string(2131759004))
                }
                screen.viewModel.updateFormValidity()
            }

            5 -> {
                // A count of 5 shows the add button and 6 hides it; a null value throws at the
                // non-null assertion.
                val count = o as Int?
                screen.binding.btnAddEmailAddress.visibility =
                    if (count!! < 6) View.VISIBLE else View.GONE
            }

            6 -> {
                // Kinds 5 and 6 skip updateFormValidity; a null flag throws at the assertion.
                val addEnabled = o as Boolean?
                screen.binding.nextRegisterButton.isEnabled = addEnabled!!
            }

            else -> {
                val emailAdapter = screen.adapter
                val listSize = screen.viewModel.otherEmailCount.size
                // Payload 6 is handed to the adapter's bind so it can apply a partial update
                // across all current rows; with an empty list the range covers zero items.
                emailAdapter.notifyItemRangeChanged(0, listSize, 6)
            }
        }
    }
}
