/*
 * Shows or hides the verification-method picker from a list. A non-empty list fills the spinner,
 * shows the saved choice's text and installs the change listener. An empty list hides the label
 * and spinner and clears the text.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.modules.profile.models.VerificationMethodModel
import com.belvavex.clp_revamp.modules.profile.screen.RegisterAccountVerifyScreen
import com.skydoves.powerspinner.PowerSpinnerView

class VerificationMethodsHandler(
    private val screen: RegisterAccountVerifyScreen,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        val items = value as List<VerificationMethodModel>
        val list = if (items.isEmpty()) null else items
        if (list != null) {
            screen.binding.eighthLabel.setVisibility(0)
            (screen.binding.ninthLabel as PowerSpinnerView).setVisibility(0)
            (screen.binding.ninthLabel as PowerSpinnerView).setItems(list as List<Any>)
            val currentType = screen.viewModel.uiState.typeRelay.current.get()
            if (currentType != null) {
                // Matching uses ===, so the relay value must be the very object held as an item's
                // type. With items A and B and the relay holding B's type, the text becomes B's
                // displayContent. No match leaves the text unchanged.
                val match = list.firstOrNull { it.type === currentType }
                if (match != null) {
                    (screen.binding.ninthLabel as PowerSpinnerView).text = match.displayContent
                }
            }
            (screen.binding.ninthLabel as PowerSpinnerView).setOnSpinnerItemSelectedListener(VerificationMethodChangeHandler(screen))
        } else {
            screen.binding.eighthLabel.setVisibility(8)
            (screen.binding.ninthLabel as PowerSpinnerView).setVisibility(8)
            (screen.binding.ninthLabel as PowerSpinnerView).setText("")
        }
    }
}
