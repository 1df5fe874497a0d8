/*
 * Acts as one function object whose behaviour is picked by an integer type. Each branch casts the
 * holder's root view to a specific component and either updates it from the data argument or reads
 * a value back from it. The branches cover the outstanding-amount list, the transaction history's
 * show-more button, the add-account and add-mobile forms, option items with toggle switches, and
 * filter and item views' click events. Callers must pair each type with a holder whose root view
 * matches that branch, or the cast throws ClassCastException.
 */
package app.billing.callbacks

import android.view.View
import androidx.core.view.isVisible
import app.analytics.events.ProfileManagementClickEvent
import app.movein.list.MoveInItemViewHolder
import com.belvavex.clp_revamp.modules.billing.components.BillOutstandingAmountView
import com.belvavex.clp_revamp.modules.billing.components.history.BillTransactionHistoryView
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorFilterView
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorPrimaryItemView
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorSecondaryItemView
import com.belvavex.clp_revamp.modules.profile.components.AddAccountView
import com.belvavex.clp_revamp.modules.profile.components.AddMobileView
import com.belvavex.clp_revamp.modules.profile.components.OptionItemView
import analytics.event.Tracking

class ComponentBindingLambda(
    val holder: MoveInItemViewHolder,
    val type: Int
) :
    (Any?) -> Any {

    /**
     * Ignores the screen argument and always selects type 0, the outstanding-amount list binding.
     */
    constructor(holder: MoveInItemViewHolder, screen: BillingPaymentScreen) : this(
        holder,
        0
    )

    /**
     * Returns whatever its branch yields: update branches give Unit, read branches give a value,
     * such as a Pair of strings for type 2.
     */
    override fun invoke(data: Any?): Any {
        return when (type) {
            0 -> {
                // Expects a list whose size sets the page control's total count; for example, 7
                // entries give a count of 7 and show the search bar, while 5 entries hide it.
                val list = data as List<*>
                (holder.rootView as BillOutstandingAmountView).binding.pageControl.setTotalCount(
                    list.size,
                    false
                )
                // The search bar is only shown when there are more than five entries
                if (list.size > 5) {
                    (holder.rootView as BillOutstandingAmountView).binding.searchBar.visibility =
                        View.VISIBLE
                } else {
                    (holder.rootView as BillOutstandingAmountView).binding.searchBar.visibility =
                        View.GONE
                }
            }
            1 -> {
                (holder.rootView as BillTransactionHistoryView).binding.showMoreBtn.isVisible =
                    data as Boolean
            }
            // Returns a Pair of the account number text and the associated account text, in that
            // order.
            2 -> (holder.rootView as AddAccountView).binding.accountNumberInput.textField.text.toString() to
                (holder.rootView as AddAccountView).binding.associatedAccountInput.textField.text.toString()
            3 -> (holder.rootView as AddAccountView).setValidAssociatedAcc(data as Boolean)
            4 -> (holder.rootView as AddAccountView).binding.accountNumberInput.setErrorMessage(data as String)
            5 -> (holder.rootView as AddAccountView).binding.associatedAccountInput.setErrorMessage(data as String)
            6 -> (holder.rootView as OptionItemView).optionItem
            // Records that the user kept biometric login, then forces the toggle back on whatever
            // the data is.
            7 -> {
                Tracking.track(
                    ProfileManagementClickEvent(
                        "remain_biometric_login",
                        "8yLfjG",
                        "Exit",
                        "kM4N9l",
                        "profile_management_disable_biometric_popup"
                    )
                )
                (holder.rootView as OptionItemView).binding.toggleSwitch.isChecked = true
            }
            // Sets the toggle from a Boolean data value.
            8 -> {
                (holder.rootView as OptionItemView).binding.toggleSwitch.isChecked = data as Boolean
            }
            9 -> (holder.rootView as OptionItemView).optionItem
            10 -> {
                (holder.rootView as AddMobileView).binding.submitButton.isEnabled = data as Boolean
            }
            11 -> (holder.rootView as AddMobileView).binding.mobileInput.setErrorMessage(data as String)
            12 -> (holder.rootView as AddMobileView).binding.mobileInput.textField.text.toString()
            // Does the same as type 10, just as type 14 repeats type 11.
            13 -> {
                (holder.rootView as AddMobileView).binding.submitButton.isEnabled = data as Boolean
            }
            14 -> (holder.rootView as AddMobileView).binding.mobileInput.setErrorMessage(data as String)
            // Types 6, 9 and 15 through 20 all return the option item of an OptionItemView.
            15 -> (holder.rootView as OptionItemView).optionItem
            16 -> (holder.rootView as OptionItemView).optionItem
            17 -> (holder.rootView as OptionItemView).optionItem
            18 -> (holder.rootView as OptionItemView).optionItem
            19 -> (holder.rootView as OptionItemView).optionItem
            20 -> (holder.rootView as OptionItemView).optionItem
            // Reads the filter view's currently selected categories.
            21 -> (holder.rootView as MelveNorFilterView).selectedCategoryList
            // Types 22 and 24 return the primary item's click event; type 23 and every unlisted
            // value return the secondary item's.
            22 -> (holder.rootView as MelveNorPrimaryItemView).clickEvent
            23 -> (holder.rootView as MelveNorSecondaryItemView).clickEvent
            24 -> (holder.rootView as MelveNorPrimaryItemView).clickEvent
            else -> (holder.rootView as MelveNorSecondaryItemView).clickEvent
        }
    }
}
