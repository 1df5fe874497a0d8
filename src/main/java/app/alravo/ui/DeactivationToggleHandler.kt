/*
 * Handles a "true" or "false" string from the turn-off date screen. On "true" it stores the picked
 * deactivation date, sends move flows back past the summary or on to the refund step, saves the
 * request to the view model's user info service, signals its relay and logs the choice. On "false"
 * it shows the notice and only signals the relay.
 */
package app.alravo.ui

import analytics.event.ButtonEvent
import analytics.event.EventType
import android.view.View
import app.moveout.TurnOffDateRouter
import com.belvavex.clp_revamp.modules.alravo.screens.TurnOffDateScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda
import analytics.event.Tracking

class DeactivationToggleHandler(private val screen: TurnOffDateScreen) : Lambda<Unit>(1), (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    // A null or non-String argument makes this cast throw, and strings other than "true" and
    // "false" do nothing.
    val value = p1 as String
    if (value == "true") {
      screen.binding.noticeView.setVisibility(View.GONE)
      val vm = screen.viewModel.value as TurnOffDateRouter
      val userInfoService = screen.userInfoServiceV2
      val moveInRequest = userInfoService.moveInRequest
      // Zero means no date was picked, so the default is used; for example, selected 0 and default
      // 1700000000000 store "1700000000000".
      moveInRequest.deactivationDate =
        if (screen.selectedDateMillis == 0L) screen.defaultDateMillis.toString() else screen.selectedDateMillis.toString()
      val moveFlowType = moveInRequest.moveFlowType
      val isMoveFlow = moveFlowType == "MOVE_FLOW_HOME_MOVE" || moveFlowType == "MOVE_FLOW_MOVE_OUT"
      val ui = vm.userInfoService
      if (isMoveFlow) {
        val fromSummary = moveInRequest.isFromSummary
        // Coming from the summary, the flag is cleared, moveOutEditPop is set and two Dismiss
        // routes pop back; otherwise the refund bank and address fields are blanked before the
        // refund step opens.
        if (fromSummary == true) {
          moveInRequest.isFromSummary = false
          moveInRequest.moveOutEditPop = true
          ui.moveInRequest = moveInRequest
          vm.router.navigateToAll(MainRoute.Dismiss(), MainRoute.Dismiss())
        } else {
          moveInRequest.bankCodeAndName = ""
          moveInRequest.bankCode = ""
          moveInRequest.bankAccNumber = ""
          moveInRequest.refundAddress = ""
          moveInRequest.finalBillAddress = ""
          vm.router.navigateTo(MainRoute.Refund())
        }
      }
      ui.moveInRequest = moveInRequest
      vm.output.relay.accept("")
      val latestUserInfoService = screen.userInfoServiceV2
      // The screen's copy is re-read from its own user info service, so the tracked date below
      // comes from there.
      screen.moveInRequest = latestUserInfoService.moveInRequest
      screen.pageEventEntity?.let { pageEvent ->
        val deactivationDate = screen.moveInRequest?.deactivationDate
        // Without a deactivation date the event is sent with no extra attributes.
        val extraAttributes = if (deactivationDate != null) hashMapOf("deactivation_date" to deactivationDate) else null
        Tracking.track(
          ButtonEvent(
            "deactivation_date_select", "2C5gU8", "Verify",
            pageEvent.pageId, pageEvent.pageName, pageEvent.pageCategory,
            null, EventType.BTN, null, extraAttributes
          )
        )
      }
    } else if (value == "false") {
      screen.binding.noticeView.setVisibility(View.VISIBLE)
      (screen.viewModel.value as TurnOffDateRouter).output.relay.accept("")
    }
  }
}
