/*
 * Enables the submit button only when the incoming flag is true and the first and second validity
 * values are both true; a null or non-Boolean value counts as not valid.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.GroupBillInputSummaryScreen

internal class NextEnabledCallback(private val screen: GroupBillInputSummaryScreen) :
    (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        screen.binding.submitButton.isEnabled =
            b && screen.summaryViewModel.validity.first.value.get() as Boolean? == true &&
                    screen.summaryViewModel.validity.second.value.get() as Boolean? == true
    }
}
