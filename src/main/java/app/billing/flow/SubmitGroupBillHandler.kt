/*
 * Group bill submission step chosen by mode: 0 builds the request from
 * userInfoService.groupBillRequest and returns the submit call as materialized Notifications,
 * while any other mode routes an item's error to SubmitErrorHandler and returns Unit.
 */
package app.billing.flow

import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.services.api.Bodys.SubmitGroupBillReq
import io.reactivex.Notification
import io.reactivex.Observable

class SubmitGroupBillHandler(val viewModel: FormViewModel, val mode: Int): (Any?)->Any {

	private fun submitGroupBill(): Observable<*> {
		return viewModel.userInfoService.run {
			// Null fields become empty strings or empty lists, and every plus sign is removed from
			// both phone numbers, so "+1234" is sent as "1234".
			val body = SubmitGroupBillReq(
				groupBillRequest.cutOffDate ?: "",
				groupBillRequest.emailOfRegistered ?: "",
				groupBillRequest.contractPerson ?: "",
				groupBillRequest.contractMobile?.replace("+", "") ?: "",
				groupBillRequest.contractLandline?.replace("+", "") ?: "",
				groupBillRequest.eBillEmailList ?: emptyList(),
				groupBillRequest.customerAcctList ?: emptyList(),
				groupBillRequest.remarks ?: ""
			)
			RxUtils.applySchedulers(viewModel.clpService.submitGroupBillApplication(body)).materialize()
		}
	}

	override fun invoke(p1: Any?): Any {
		return when (mode){
			SUBMIT_GROUP_BILL ->{
				submitGroupBill()
			}
			else ->{
				// Throws unless the item is a Notification.
				val error: Throwable? = (p1 as Notification<*>).error
				error?.getErrorCode(SubmitErrorHandler(viewModel))
				Unit
			}
		}
	}

	companion object {
		const val SUBMIT_GROUP_BILL = 0
	}
}
