package app.billing.callbacks

import app.profile.binding.AddAccountBinding
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.profile.components.AddAccountView

// AddAccountView's children under the names ComponentBindingLambda kinds 2-5 read (a view of the profile package).
internal val AddAccountBinding.accountNumberInput: CLPTextInput get() = firstInput
internal val AddAccountBinding.associatedAccountInput: CLPTextInput get() = secondInput
internal fun AddAccountView.setValidAssociatedAcc(valid: Boolean) { validAssociatedAcc = valid }
internal fun CLPTextInput.setErrorMessage(message: String) { errorMessage = message }
