package app.moveout.refund

import android.widget.ScrollView
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen

/** Posted after the cheque address form is opened for editing: scrolls the page to the form. */
class AddressFormFocusTask(private val screen: RefundNewScreen, val kind: Int) : Runnable {
    override fun run() {
        (screen.binding.root as? ScrollView)?.smoothScrollTo(0, screen.binding.addressForm.rootView.top)
    }
}
