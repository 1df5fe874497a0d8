/*
 * Chain step whose mode picks the action: 0 acquires the progress indicator, 1 releases it, and
 * any other value, not only 2, sends the item's error to SelfSelectedDateErrorHandler.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

class DateClickEventHandler(val viewModel: TransactionHistoryViewModel, val mode: Int): (Any?)->Unit {

	private fun startLoading(){
		viewModel.activityIndicator.acquire()
	}

	private fun stopLoading(){
		viewModel.activityIndicator.release()
	}

	private fun viewError(p1: Any?){
		// Throws unless the item is a Notification; a value notification carries no error, so
		// nothing happens.
		val error: Throwable? = (p1 as Notification<*>).error
		error?.getErrorCode(SelfSelectedDateErrorHandler(viewModel))
	}

	override fun invoke(p1: Any?) {
		return when (mode){
			START_LOADING ->{
				startLoading()
			}
			STOP_LOADING ->{
				stopLoading()
			}
			else ->{
				viewError(p1)
			}
		}
	}

	companion object {
		const val START_LOADING = 0
		const val STOP_LOADING = 1
		const val VIEW_ERROR = 2
	}
}
