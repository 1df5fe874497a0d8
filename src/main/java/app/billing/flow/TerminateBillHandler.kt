/*
 * Sends a group bill termination request built from the contact details, but only when the user
 * has agreed; otherwise the call does nothing. The request runs on the same acquire, request,
 * follow-up and notification chain as the form submission, and its subscription is held in
 * disposeBag.
 */
package app.billing.flow

import app.movein.callbacks.ScreenActionLambda
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.services.api.Bodys.GroupBillTerminationReq
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import movein.flow.LinkCipRequestAction

/**
 * Submits the information to terminate groupBill account.
 */
class TerminateBillHandler(
	private val viewModel: TerminateGroupBillViewModel,
	private val disposeBag: CompositeDisposable
) : (ContactDetails) -> Unit {
	override fun invoke(terminateInfo: ContactDetails) {
		if(terminateInfo.agreed){
			val contactPhone: String = terminateInfo.contactPhone
			val remarks: String = terminateInfo.remarks
			val ca = terminateInfo.ca
			val contactName = terminateInfo.contactName

			// Arguments are positional, so their order of CA, name, phone, remarks must match the
			// request type.
			val requestBody = GroupBillTerminationReq(
				ca,
				contactName,
				contactPhone,
				remarks
			)
			
			viewModel.run {
				Observable.just(1)
					.doOnNext { activityIndicator.acquire() }
					.flatMap (LinkCipRequestAction(23, this, requestBody))
					.doOnNext(activityIndicator.asConsumer())
					.doOnNext(ScreenActionLambda(this, 24))
					.let { RxUtils.getNotifications(it) }
					.applySchedulers()
					.subscribeBy(onNext = TerminateSuccessHandler(this))
					.addTo(disposeBag)
			}
		}
	}
}
