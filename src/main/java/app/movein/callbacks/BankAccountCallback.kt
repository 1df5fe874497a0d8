package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.components.TransferToExistingAutoplayView
import com.belvavex.clp_revamp.modules.movein.screens.SetPreferencesScreen
import com.belvavex.clp_revamp.modules.moveout.models.BankInfo

class BankAccountCallback(private val screen: SetPreferencesScreen):(BankInfo)->Unit{
    override fun invoke(bankInfo: BankInfo) {
        // Only a non-empty account number opens the autoplay setup dialog. Afterwards the user's
        // bank info is reset to an empty BankInfo, so a declined offer's next Next goes on to the summary.
        if (!bankInfo.bankAcct.isNullOrEmpty()) {
            TransferToExistingAutoplayView().apply{
                TransferToExistingAutoplayView.setFragment(screen.requireActivity().supportFragmentManager)
                showSetupAutoplayDialog()
                screen.userInfoServiceV2.bankInfo = BankInfo()
            }
        }
    }
}
