package app.billing.flow

import com.belvavex.clp_revamp.modules.moveout.models.BankInfo
import com.belvavex.clp_revamp.modules.moveout.models.BankInfoResponse

/**
 * Emits the bank info of a successful response, or an empty one if it has no data
 */
class BankInfoHandler(
	private val viewModel: PpsPaymentViewModel
) : (BankInfoResponse?) -> Unit {
	override fun invoke(response: BankInfoResponse?) {
		// A null response or any non-200 code emits nothing. A 200 with null data emits a default
		// BankInfo().
		if(response?.code != null && response?.code == 200){
			viewModel.output.bankInfo.accept(response?.data ?: BankInfo())
		}
	}
}
