package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListData
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse
import java.util.ArrayList

/**
 * Checks if Account list API call went through,
 * otherwise returns an empty account list.
 */
object BillingAccountListMapper : (
	BillingAccountListResponse
) -> BillingAccountListData {

	override fun invoke(response: BillingAccountListResponse): BillingAccountListData {
		// Only code 200 passes data through. Any other code, including the ServiceError fallback,
		// yields an empty list.
		return when (response.code) {
			200 -> response.data!!
			else -> BillingAccountListData(
				caList = ArrayList()
			)
		}
	}
}
