/*
 * Turns a tap on a service item into an action name for itemClickListener by matching the tapped
 * button's current localized label. Action 0 reads the email action view, and any other value
 * reads the service action view. The label, not the action, picks the name, so a button's text
 * must equal the LanguageStrings value exactly.
 */
package app.billing.ui

import app.events.AccountAssociationEvent
import android.view.View
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import analytics.event.Tracking

// Service item click listener class
// action 0 handles the email action view, any other value the service action view
internal class ServiceItemClickListener(
    private val holder: MyServicesAdapter.MyServicesViewHolder,
    private val itemClickListener: (MyServicesCaDataItem, String) -> Unit,
    private val item: MyServicesCaDataItem,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                Tracking.track(
                    AccountAssociationEvent(
                        "request_email_resend", "Z0p8jw", "Resend email",
                        "0LLQyN", "account_association_homepage"
                    )
                )
                // Only two labels are matched here; any other email button text still sends the
                // tracking event above but calls no callback.
                when (holder.binding.emailActionView.text.toString()) {
                    LanguageStrings.getString(2131755066) -> itemClickListener(item, "ResendEmail")
                    LanguageStrings.getString(2131756084) -> itemClickListener(item, "CheckProgress")
                }
            }
            else -> when (holder.binding.serviceActionView.text.toString()) {
                // Cancel is the only service action that is tracked before the callback runs.
                LanguageStrings.getString(R.string.CANCEL_APPLICATION) ->   {
                    Tracking.track(
                        AccountAssociationEvent(
                            "request_application_cancel", "j9uJ2L", "Cancel application",
                            "0LLQyN", "account_association_homepage"
                        )
                    )
                    itemClickListener(item, "CancelApplication")
                }
                // Any label other than these two falls through to GroupBill.
                LanguageStrings.getString(R.string.VIEW_CONSUMPTION) ->   itemClickListener(item, "ViewConsumption")
                else -> itemClickListener(item, "GroupBill")

            }
        }
    }
}
