/*
 * Builds the observable that loads billing accounts, choosing one of two chains by whether the
 * user has multiple accounts. Each chain runs two mapping steps in turn. An error at either step
 * is swapped for a service-error response with an empty account list, so subscribers get a value
 * instead of an error.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListData
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse
import com.belvavex.clp_revamp.modules.common.ErrorCode
import io.reactivex.Observable
import java.util.ArrayList

/**
 * Fetches billing account lists,
 * falling back to a service error response with an empty list.
 */

class BillingAccountListLoader(
	private val viewModel: BillingSummaryViewModel
) : (String) -> Observable<BillingAccountListResponse> {

	override fun invoke(it: String): Observable<BillingAccountListResponse> {
		viewModel.run {
			// Cleared each time a load is set up, before any request runs.
			viewModel.hasInitialized = false
			return when (userInfoService.isMultiAccount()) {
			
				/**
				 * Gets Billing Account List for multi-account
				 */
				true -> {
					val fallbackData = BillingAccountListData(
						caList = ArrayList()
					)
					val fallbackResponse = BillingAccountListResponse(
						ErrorCode.ServiceError.code.toInt(),
						fallbackData,
						""
					)
					// Nothing runs until subscription. A fallback from the first step is fed into
					// the second mapper rather than ending the chain.
					Observable.just(Unit)
						.flatMap(
							BillingFlowMapper(
								viewModel,
								4
							)
						)
						.onErrorReturn (ErrorFallbackProvider(fallbackResponse, 2))
						.flatMap(
							BillingAccountListMapper2(
								fallbackResponse,
								viewModel,
								1
							)
						)
						.onErrorReturn (ErrorFallbackProvider(fallbackResponse, 3))
				}

				/**
				 * Gets Billing Account List for non-multi-account
				 */
				false -> {
					val fallbackData = BillingAccountListData(
						caList = ArrayList()
					)
					val fallbackResponse = BillingAccountListResponse(
						ErrorCode.ServiceError.code.toInt(),
						fallbackData,
						""
					)
					// Same shape as the multi-account chain, differing only in the step arguments
					// passed.
					Observable.just(Unit)
						.flatMap(
							BillingFlowMapper(
								viewModel,
								2
							)
						)
						.onErrorReturn (ErrorFallbackProvider(fallbackResponse, 0))
						.flatMap(
							BillingAccountListMapper2(
								fallbackResponse,
								viewModel,
								0
							)
						)
						.onErrorReturn (ErrorFallbackProvider(fallbackResponse, 1))
				}
			}
		}
	}
}
