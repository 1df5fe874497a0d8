package app.billing.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.TerminateGroupBillScreen
import app.billing.flow.ContactDetails
import kotlin.jvm.internal.Lambda

/**
 * Callback class for TerminateGroupBillScreen, focusing on agreement changes and contact validation.
 */
class TerminateGroupBillCallback(
    val screen: TerminateGroupBillScreen,
    val index: Int,
) : Lambda<Any>(1), Function1<Any?, Any> {
    /**
     * Returns Unit for indices 0 and 1. Otherwise returns ContactDetails, whose flag is true only
     * when both consents are given, both contact fields are valid and the name is non-empty. A
     * null ca is sent as an empty string.
     */
    override fun invoke(value: Any?): Any {
        // The index chooses the role: 0 and 1 store the two consent boxes, and any other value
        // builds the contact details.
        when (index) {
            0 -> {
                // Store the first consent checkbox state and refresh the screen.
                val isChecked = value as Boolean
                // The value must be a non-null Boolean or the cast above throws. The flag is set
                // before refreshState so the refresh sees the new value.
                screen.isFirstConsent = isChecked
                TerminateGroupBillScreen.refreshState(screen)
                return Unit
            }
            1 -> {
                // Store the second consent checkbox state and refresh the screen.
                val isChecked = value as Boolean
                screen.isSecondConsent = isChecked
                TerminateGroupBillScreen.refreshState(screen)
                return Unit
            }
            else -> {
                // Shows the error labels of the contact fields that are not valid.
                screen.contactPersonValid.takeIf { !it }?.let {
                    // This is reached only while the name is invalid, so the label is always shown
                    // here.
                    screen.binding.tertiaryView.visibility = if (!screen.contactPersonValid) View.VISIBLE else View.GONE
                }
                screen.contactTelephoneValid.takeIf { !it }?.let {
                    screen.binding.labelText.visibility = if (!screen.contactTelephoneValid) View.VISIBLE else View.GONE
                }

                // Check all crucial conditions: personal and telephone validity, and both consent checkboxes.
                val requirementsMet = screen.isFirstConsent &&
                    screen.isSecondConsent &&
                    screen.contactPersonValid &&
                    screen.contactTelephoneValid &&
                    screen.contactPerson.isNotEmpty()

                // Compile the contact details.
                return ContactDetails(
                    screen.groupBillInfoModel.ca.orEmpty(),
                    contactName = screen.contactPerson,
                    contactPhone = screen.contactPhone,
                    remarks = screen.remarks,
                    agreed = requirementsMet,
                )
            }
        }
    }
}
