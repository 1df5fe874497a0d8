/*
 * Copies a checkbox's state into `screen.request`. Variant 0 stores terms acceptance and refreshes
 * the agreement background; any other variant stores `publicEnquiryVal` and refreshes the expiry
 * backgrounds. With a null request only the refresh runs.
 */
package app.rec.callbacks

import android.widget.CompoundButton
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormScreen

class PurchaseToggleListener(
    @JvmField
    val screen: RecPurchaseFormScreen,
    @JvmField
    val variant: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        button: CompoundButton,
        checked: Boolean,
    ) {
        when (variant) {
            0 -> {
                screen.request?.let {
                    // `PurchaseSubmitClickListener` reads this flag before it will navigate to the
                    // summary.
                    it.acceptedTermsConditions = checked
                }
                screen.refreshAgreementBackground()
            }

            else -> {
                screen.request?.let {
                    it.publicEnquiryVal = checked
                }
                screen.refreshExpiryBackgrounds()
            }
        }
    }
}
