package app.cytador

import com.belvavex.clp_revamp.modules.common.ErrorCode
import kotlin.Pair

// Emits the CA and name check failure code for the entered CA number.
internal fun EeusCaVerificationViewModel.checkEEUSCaAndBpNameAgainstAuthedUser() = { _: Throwable ->
    output.showCheckEEUSCaAndEnglishNameError.accept(
        Pair(
            ErrorCode.EEUScaAndNameFailed.code,
            output.caNumber.value ?: ""
        )
    )
}

/** The landing page's failure of the CA and English name check (checkEEUSCaAndBpNameAgainstAuthedUser). */
class EmitCaNameFailure(viewModel: EeusCaVerificationViewModel) :
    (Throwable) -> Unit by viewModel.checkEEUSCaAndBpNameAgainstAuthedUser()
