/*
 * Click listener shared by three buttons of the customer identity screen, chosen by clickMode.
 * Mode 0 shows the close-page dialog. Mode 1 resets the identity index and pops back. Any other
 * mode records the flow type from the agent radio button, then opens the agent contact details
 * page or starts the identity status check.
 */
package app.movein.callbacks

import android.view.View
import android.widget.RadioButton
import com.belvavex.clp_revamp.modules.movein.screens.SelectCustomerIdentityScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.login.flow.MoveInAddressViewModel as CustomerIdentityViewModel
import io.reactivex.disposables.CompositeDisposable

class CustomerIdentityClickListener(
    private val identityScreen: SelectCustomerIdentityScreen,
    private val clickMode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickMode) {
            0 -> identityScreen.showClosePageDialog(SelectIdentityDialogAction(identityScreen))
            1 -> {
                // The identity index is reset to -1 before the router pops.
                identityScreen.getMoveInViewModel().selectedIdentityIndex = -1
                identityScreen.getRouter().pop()
            }
            else -> {
                val moveInRequestModel = identityScreen.getMoveInViewModel().moveInRequest
                val isCheck = (identityScreen.binding.agentRadioButton as RadioButton).isChecked
                // A checked agent button sets flowType to "agent"; otherwise it becomes an empty
                // string. The request is saved with updateMoveInRequest before either branch runs.
                if (isCheck)
                    moveInRequestModel.flowType = "agent"
                else moveInRequestModel.flowType = ""
                identityScreen.getMoveInViewModel().updateMoveInRequest(moveInRequestModel)
                if(moveInRequestModel.flowType == "agent")
                    identityScreen.getRouter().navigate(MainRoute.AgentContactDetail())
                else{
                    (identityScreen.identityViewModelLazy.value as CustomerIdentityViewModel)
                        .submitIdentity(identityScreen.getDisposeBag())
                }
            }
        }
    }
}

/**
 * Private alias that passes the screen's dispose bag to checkIdentityStatus.
 */
private fun CustomerIdentityViewModel.submitIdentity(disposeBag: CompositeDisposable) = checkIdentityStatus(disposeBag)
