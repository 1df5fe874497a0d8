package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.components.TransferToExistingAutoplayView
import com.belvavex.clp_revamp.modules.movein.screens.SetPreferencesScreen
import com.belvavex.clp_revamp.modules.moveout.models.BankInfo

class BankAccountCallback(private val screen: SetPreferencesScreen):(BankInfo)->Unit{
    override fun invoke(bankInfo: BankInfo) {
        // Only a non-empty account number opens the autoplay setup dialog. Afterwards the selected
        // bank info is reset to an empty BankInfo.
        if (!bankInfo.bankAcct.isNullOrEmpty()) {
            TransferToExistingAutoplayView().apply{
                TransferToExistingAutoplayView.setFragment(screen.requireActivity().supportFragmentManager)
                showSetupAutoplayDialog()
                screen.moveInViewModelLazy.value.outputs.selectedBankInfo.accept(BankInfo())
            }
        }
    }
}
