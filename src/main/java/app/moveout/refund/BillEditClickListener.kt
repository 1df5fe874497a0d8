/*
 * Click listener for the bill receive screen with two actions chosen by mode. Mode 0 switches the
 * mailing address into editing: it marks both state fields as edit, swaps the read-only mailing
 * address card for the address form, attaches the field watchers and disables the action button.
 * Any other mode records an edit click for the billing email and unlocks the email input.
 */
package app.moveout.refund

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.ScreenActionLambda
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewBinding.AddressForm as AddressBlockBinding
import com.belvavex.clp_revamp.modules.moveout.screens.BillReceiveNewBinding.HeaderCard as LayoutVariantBinding
import analytics.event.ButtonEvent
import analytics.event.PageEventFactory
import com.belvavex.clp_revamp.modules.moveout.screens.BillReceiveNewScreen
import analytics.event.Tracking

class BillEditClickListener(
    private val screen: BillReceiveNewScreen,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val screen = this.screen
                // BillReceiverModelBuilder later copies these edit states into userInfoServiceV2,
                // and a mailingAddressState of edit makes isHkIslandLLVisible true there.
                screen.mailingAddressState = "edit"
                screen.userFlowState = "edit"
                ((screen.viewBinding().layoutVariant as LayoutVariantBinding).mailingAddressCn as ConstraintLayout).visibility = 8
                (screen.viewBinding().addressBlock as AddressBlockBinding).rootView.visibility = 0
                // Watchers are attached only once the form is shown; ScreenActionLambda with 1 is
                // the callback each watcher runs after it stores a field.
                screen.setupAddressWatchers(ScreenActionLambda(screen, 1))
                screen.refreshAddressViews()
                (screen.viewBinding().actionButton as Button).isEnabled = false
            }

            else -> {
                // The page event is built from the current bill type and delivery method, so the
                // click is tracked against that page. Enabling the email input below matters at
                // submit time, because BillReceiverModelBuilder checks the email format only while
                // this input is enabled.
                val pageEvent = PageEventFactory.createBillEvent(
                    this.screen.billType,
                    this.screen.billDelivery
                )
                Tracking.track(
                    ButtonEvent(
                        "final_bill_delivery_email_edit",
                        "zDtY1J",
                        "Edit",
                        pageEvent.pageId,
                        pageEvent.pageName,
                        pageEvent.pageCategory
                    )
                )
                (this.screen.viewBinding().layoutVariant as LayoutVariantBinding).editBillEmail.visibility = 8
                ((this.screen.viewBinding().layoutVariant as LayoutVariantBinding).valueView as EditText).setBackgroundResource(
                    2131231400
                )
                ((this.screen.viewBinding().layoutVariant as LayoutVariantBinding).valueView as EditText).isEnabled = true
            }
        }
    }
}
