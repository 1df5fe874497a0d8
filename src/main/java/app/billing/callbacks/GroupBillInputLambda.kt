/*
 * A callback whose `kind` picks what `invoke` does with its argument for the group bill input
 * screen. Kind 1 checks every form field, shows or hides each field's error tip, and returns a
 * GroupBillNextModel with the collected values and an overall validity flag. Kinds 0 and 3 pass
 * account errors to GroupBillInputScreen.showAccountError, and kind 2 flags e-bill emails that
 * match a submitted list. Kind 4 hands the child account rows to FileOperator.process with a
 * kind-5 instance of this class, and kind 5 and other kinds reload the account list. Kind 1 and
 * the else branch set account lists with GroupBillCaCallback instances of kinds 2 and 3.
 */
package app.billing.callbacks

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.billing.flow.GroupBillNextModel
import app.ui.binding.ComponentHolder
import app.billing.binding.GroupBillContactBinding as FormViewBinding2
import app.billing.binding.RegisterEmailBinding as AdvertisingScreenBinding
import files.FileOperator
import billing.callbacks.ApiResponseAction
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.components.AddChildAccountView
import com.belvavex.clp_revamp.modules.billing.components.AddEBillEmailView
import com.belvavex.clp_revamp.modules.billing.models.AddAccountModel
import com.belvavex.clp_revamp.modules.billing.screen.GroupBillInputScreen
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.utils.isEmail
import com.belvavex.clp_revamp.modules.common.utils.isGroupBillContractPerson
import com.belvavex.clp_revamp.modules.common.utils.isValidLandline
import com.belvavex.clp_revamp.modules.common.utils.isValidMobile
import com.belvavex.clp_revamp.modules.common.utils.replace
import com.belvavex.clp_revamp.modules.profile.models.SubmitEmailModel

/**
 * Each branch casts p1 to its own expected type, so an argument of the wrong type for the given
 * kind throws ClassCastException.
 */
class GroupBillInputLambda(val screen: GroupBillInputScreen, val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                // Only an empty string reaches showAccountError, with an empty pair; a non-empty
                // number does nothing here.
                val caChildNumber = p1 as String
                if (caChildNumber.length == 0) GroupBillInputScreen.showAccountError(screen, Pair("", ""))
            }

            1 -> {
                // Validates every input of the form and collects the data for the next step
                val binding = screen.binding
                val emailLayout = binding.emailLayout as AdvertisingScreenBinding
                val hasEmail = (emailLayout.emailInput as EditText).text.toString().length > 0
                val emailValid: Boolean
                // Email is optional: an empty field counts as valid and leaves the error tip's
                // visibility as it was.
                if (hasEmail) {
                    emailValid = (emailLayout.emailInput as EditText).text.toString().isEmail()
                    (emailLayout.tvRegisterEmailErrorTip as TextView).visibility =
                        if (!emailValid) View.VISIBLE else View.GONE
                } else {
                    emailValid = true
                }
                val contactLayout = binding.contactLayout as FormViewBinding2
                val contactPerson = (contactLayout.contactPersonInput as EditText).text.toString()
                // The raw text needs at least two characters, and only the trimmed text goes to
                // isGroupBillContractPerson; " A" passes the length check, so its fate depends on
                // that validator seeing "A".
                val contactPersonValid = contactPerson.length > 0 && contactPerson.length >= 2 &&
                    contactPerson.trim().toString().isGroupBillContractPerson().isValid
                (contactLayout.contactPersonErrorTip as TextView).visibility =
                    if (!contactPersonValid) View.VISIBLE else View.GONE
                // Unlike email and landline, the mobile number is checked even when empty, with
                // false passed to isValidMobile.
                val mobileValid =
                    (contactLayout.contactMobileInput as EditText).text.toString().isValidMobile(false).isValid
                (contactLayout.contactMobileErrorTip as TextView).visibility =
                    if (!mobileValid) View.VISIBLE else View.GONE
                val landlineValid: Boolean
                val hasLandline = (contactLayout.contactLandlineInput as EditText).text.toString().length > 0
                if (hasLandline) {
                    val landlineInput = (contactLayout.contactLandlineInput as EditText).text.toString()
                    landlineValid = landlineInput.isValidLandline(false).isValid
                    if (!landlineValid) {
                        val length = landlineInput.length
                        // The error text depends on length: a seven-character invalid entry gets
                        // the first string, while a nine-character invalid one gets the second.
                        val tooShort = length >= 0 && length < 8
                        if (tooShort) {
                            (contactLayout.contactLandlineErrorTip as TextView).text =
                                LanguageStrings.getString(2131757867)
                        } else {
                            (contactLayout.contactLandlineErrorTip as TextView).text =
                                LanguageStrings.getString(2131757381)
                        }
                    }
                    (contactLayout.contactLandlineErrorTip as TextView).visibility =
                        if (!landlineValid) View.VISIBLE else View.GONE
                } else {
                    // An empty landline is optional and counts as valid.
                    landlineValid = true
                }
                val contactValid = contactPersonValid && mobileValid && landlineValid

                val eBillEmailView = binding.eBillEmailView as AddEBillEmailView
                val emailModels = eBillEmailView.adapter.dataList
                for (model in emailModels) {
                    val eBillEmail = model.eBillEmail ?: ""
                    // Only a non-empty entry that fails isEmail is flagged, so blank rows never
                    // count as errors; every row is marked as having had input.
                    model.isError = !eBillEmail.isEmail() && !model.eBillEmail.isNullOrEmpty()
                    model.isAfterInput = true
                }
                // Validity is read back from the adapter after setData, so it reflects the flags
                // just pushed to the rows.
                eBillEmailView.adapter.setData(emailModels)
                val eBillEmailsValid = eBillEmailView.adapter.dataList.none { it.isError }

                val childAccountView = binding.childAccountView as AddChildAccountView
                // The first five account rows must all be filled in
                val allAccountsFilled = childAccountView.adapter.dataList.slice(0..4)
                    .filter { it.accountNumber.length == 0 }
                    .isEmpty()
                var accounts: List<AddAccountModel> = childAccountView.adapter.dataList
                val viewModel = screen.viewModel
                if (!allAccountsFilled) {
                    // Only empty rows whose index is at most viewModel.attempts get the error
                    // message; with attempts 2, empty rows 0 to 2 are marked and an empty row 3 is
                    // not.
                    accounts = accounts.mapIndexed { index, model ->
                        if (index <= viewModel.attempts && model.accountNumber.length == 0) {
                            model.copy(errorMsg = LanguageStrings.getString(2131755166))
                        } else {
                            model
                        }
                    }
                }
                // The view is reloaded with the possibly marked list and a kind-2
                // GroupBillCaCallback, then accountsValid is read from the reloaded adapter, so it
                // also counts error messages rows already had.
                childAccountView.setAccountList(
                    accounts,
                    true,
                    GroupBillCaCallback(screen, 2)
                )
                val accountsValid = childAccountView.adapter.dataList.none { it.errorMsg.length > 0 }

                // The form counts as valid only if every section passes; allAccountsFilled and
                // accountsValid are both required.
                val allValid = emailValid && contactValid && eBillEmailsValid && allAccountsFilled && accountsValid
                // This ArrayList copy lets removeAt below change only the local list, and that
                // shortened list is what the returned model receives.
                val inputDataList = ArrayList(eBillEmailView.getInputDataList())
                val emailPair: Pair<String, String>
                if (inputDataList.size == 1) {
                    emailPair = Pair<String, String>(inputDataList[0], "")
                } else if (inputDataList.size > 1) {
                    val primaryEmail = inputDataList[0]
                    inputDataList.removeAt(0)
                    emailPair = Pair<String, String>(
                        primaryEmail,
                        inputDataList.joinToString("\n").replace(primaryEmail + "\n", "")
                    )
                } else {
                    emailPair = Pair<String, String>("", "")
                }
                val (primaryEmail, otherEmails) = emailPair
                val childAccountList = childAccountView.getInputDataList()
                // One account is used as is, several are joined by newlines, and none gives an
                // empty string.
                val childAccounts = if (childAccountList.size > 1) {
                    childAccountList.joinToString("\n")
                } else if (childAccountList.size == 1) {
                    childAccountList[0]
                } else {
                    ""
                }
                val landlineText = (contactLayout.contactLandlineInput as EditText).text
                // A non-empty number is prefixed with screen.areaCode and a space, so an area code
                // X and 21234567 give "X 21234567"; an empty field stays "".
                val landline = if (landlineText.isNullOrEmpty()) "" else
                    screen.areaCode + " " + (contactLayout.contactLandlineInput as EditText).text
                val mobileText = (contactLayout.contactMobileInput as EditText).text
                val mobile = if (mobileText.isNullOrEmpty()) "" else
                    screen.areaCode + " " + (contactLayout.contactMobileInput as EditText).text
                // The model is built even when checks fail; allValid is passed as its last value,
                // so the caller decides whether to go on.
                return GroupBillNextModel(
                    screen.caNumber,
                    (contactLayout.contactPersonInput as EditText).text.toString(),
                    mobile,
                    landline,
                    (emailLayout.emailInput as EditText).text.toString(),
                    primaryEmail,
                    otherEmails,
                    inputDataList,
                    childAccounts,
                    childAccountView.inputDataList,
                    ((binding.otherInfoLayout as ComponentHolder).editText as EditText).text.toString(),
                    allValid
                )
            }

            2 -> {
                val models = p1 as List<SubmitEmailModel>
                val dataList = (screen.binding.eBillEmailView as AddEBillEmailView).adapter.dataList
                screen.viewModel
                // Marks every e-bill email that appears in the submitted models as an error
                val updated = dataList.map { model ->
                    if (models.isNotEmpty() && models.any { it.email == model.eBillEmail }) {
                        model.copy(model.eBillEmail, true, true)
                    } else {
                        model
                    }
                }
                (screen.binding.eBillEmailView as AddEBillEmailView).adapter.setData(updated)
            }

            3 -> {
                val result = p1 as Pair<String, String>
                GroupBillInputScreen.showAccountError(screen, result)
            }

            4 -> {
                val result = p1 as Pair<String, String>
                val childAccountView = screen.binding.childAccountView as AddChildAccountView
                // The kind-5 instance falls into the else branch, which expects a
                // List<AddAccountModel>.
                FileOperator.process(
                    childAccountView.adapter.dataList,
                    ApiResponseAction(
                        0,
                        GroupBillInputLambda(
                            screen,
                            5
                        )
                    )
                )
                // The error uses the EmptyError code with only the second part of the incoming
                // pair; the first part is dropped.
                GroupBillInputScreen.showAccountError(screen, Pair(ErrorCode.EmptyError.code, result.second))
                screen.refreshFormState()
            }

            else -> {
                // This branch covers kind 5 and every kind not listed above; it reloads the view
                // with the given accounts and a kind-3 GroupBillCaCallback.
                val accounts = p1 as List<AddAccountModel>
                (screen.binding.childAccountView as AddChildAccountView).setAccountList(
                    accounts,
                    true,
                    GroupBillCaCallback(screen, 3)
                )
            }
        }
        return Unit
    }
}
