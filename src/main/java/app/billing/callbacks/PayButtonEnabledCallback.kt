package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.GroupBillInputSummaryScreen

internal class PayButtonEnabledCallback(private val screen: GroupBillInputSummaryScreen) :
    (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        // Enabled only if b is true and validity second and third are both true. A null value
        // counts as false.
        screen.binding.submitButton.isEnabled =
            b && screen.summaryViewModel.validity.second.value.get() as Boolean? == true &&
                    screen.summaryViewModel.validity.third.value.get() as Boolean? == true
    }
}
