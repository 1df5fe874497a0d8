/*
 * Navigates to the group bill termination success screen when the response code is 200; any other
 * code is ignored and gives no feedback.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.common.GlobalResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class TerminateSuccessHandler(val viewModel: TerminateGroupBillViewModel) : (GlobalResponse)->Unit {
	override fun invoke(p1: GlobalResponse) {
		when(p1.code) {
			200 -> viewModel.router.navigateTo(MainRoute.TerminateGroupBillSuccess())
		}
	}
}
