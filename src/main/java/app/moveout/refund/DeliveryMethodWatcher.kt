/*
 * Watches the delivery method field on the bill receive screen and reacts to every change. It
 * stores the new method and refreshes the mailing address view. It then reports a page view and a
 * method-select event for the page derived from the bill type and the new method.
 */
package app.moveout.refund

import android.text.Editable
import android.text.TextWatcher
import analytics.event.ButtonEvent
import analytics.event.PageEventFactory
import analytics.event.PageViewEvent
import analytics.Analytics
import com.belvavex.clp_revamp.modules.moveout.screens.BillReceiveNewScreen
import analytics.event.Tracking

class DeliveryMethodWatcher(private val screen: BillReceiveNewScreen) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        val screen = this.screen
        // billDelivery is written before the page event is built, so the tracked page reflects the
        // newly chosen method.
        screen.billDelivery = editable.toString()
        screen.updateMailingAddressView()
        val pageEvent = PageEventFactory.createBillEvent(screen.billType, screen.billDelivery)
        Tracking.trackPage(
            PageViewEvent(
                pageEvent.pageId,
                pageEvent.pageName,
                pageEvent.pageCategory
            )
        )
        Tracking.track(
            ButtonEvent(
                "final_bill_delivery_method_select",
                "AHB23T",
                screen.billDelivery,
                pageEvent.pageId,
                pageEvent.pageName,
                pageEvent.pageCategory
            )
        )
        // The extra analytics event carrying the chosen method is sent only for home move and move
        // out flows.
        val moveFlowType = screen.userInfoServiceV2.moveFlowInfo.moveFlowType
        if (moveFlowType == "MOVE_FLOW_HOME_MOVE" || moveFlowType == "MOVE_FLOW_MOVE_OUT") {
            Analytics.logEvent(
                "XY4LH1", inputValue = screen.billDelivery)
        }
    }
}
