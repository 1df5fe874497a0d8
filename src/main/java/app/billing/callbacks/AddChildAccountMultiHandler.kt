/*
 * A single callback type whose behaviour is chosen by the kind given at construction, so one class
 * serves several hooks of the add-child-account screen. Kind 0 refreshes the name and mobile error
 * labels and packs the form into an AccountRequest. Kind 1 stores an incoming list as the screen's
 * accounts, and kind 3 refreshes the submit button. Kind 2 and every other value hand
 * AddAccountModel lists to the add-account view. Each branch returns Unit except kind 0, which
 * returns the request.
 */
package app.billing.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.AddChildAccountScreen
import com.belvavex.clp_revamp.modules.billing.models.AddAccountModel
import app.billing.flow.AccountRequest
import app.billing.flow.MiscUtils
import app.billing.adapters.pendingAccounts
import com.belvavex.clp_revamp.modules.profile.models.AvailableCaLIsDataModel

class AddChildAccountMultiHandler(
    private val screen: AddChildAccountScreen,
    private val kind: Int,
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                // Each error label is shown only when its validity flag is false, yet the request
                // below is built whatever the flags say, with isMobileValid passed as its last
                // argument.
                screen.binding.headerView.contactNameErrorTv.visibility =
                    if (screen.isNameValid) View.GONE else View.VISIBLE
                screen.binding.headerView.mobileErrorTv.visibility =
                    if (screen.isMobileValid) View.GONE else View.VISIBLE
                // The phone value is the selected country code joined to the number through
                // MiscUtils.concat, and pending accounts are read from the add-account view's
                // adapter.
                return AccountRequest(
                    screen.caNumber,
                    screen.firstName,
                    MiscUtils.concat(screen.selectedCountryCode, screen.mobileNumber),
                    screen.remark,
                    screen.binding.addAccountView.adapter.pendingAccounts,
                    screen.accounts as List<AvailableCaLIsDataModel>,
                    screen.isMobileValid
                )
            }

            1 -> {
                screen.accounts = value as List<Any?>
                return Unit
            }

            2 -> {
                // An empty list is skipped, so the view keeps what it already shows; this branch
                // attaches no item callback.
                value as List<AddAccountModel>
                if (value.isNotEmpty()) {
                    screen.binding.addAccountView.setAccountList(
                        value,
                        false,
                        null
                    )
                }
                return Unit
            }

            3 -> {
                screen.updateSubmitButtonState()
                return Unit
            }

            else -> {
                // Unlike kind 2, an empty list is set too, and the view gets an
                // AddChildAccountCallback of kind 1 on the same screen.
                value as List<AddAccountModel>
                screen.binding.addAccountView.setAccountList(
                    value,
                    false,
                    AddChildAccountCallback(
                        screen,
                        1
                    )
                )
                return Unit
            }
        }
    }
}
