/*
 * Handles radio-group changes on the purchase form, and `variant` picks which group is meant.
 * Variant 0 switches the purchase type between one-time and monthly, shows or hides the month
 * picker and clears any month already chosen. Any other variant sets the certificate language.
 * Both paths write into `screen.request` only when it is non-null, then call
 * `refreshExpiryBackgrounds` so the screen redraws from the new values.
 */
package app.rec.callbacks

import android.view.View
import android.widget.RadioGroup
import app.ui.binding.ProductFormBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormScreen

class PurchaseRadioListener(
    @JvmField
    val screen: RecPurchaseFormScreen,
    @JvmField
    val variant: Int,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(
        group: RadioGroup,
        checkedId: Int,
    ) {
        when (variant) {
            0 -> {
                // `optionFour` is the only id treated as one-time; any other checked id in this
                // group is treated as monthly.
                if (checkedId == screen.binding.trailingIcon.optionFour.id) {
                    if (screen.request != null) {
                        screen.request?.let {
                            it.purchaseType = "onetime"
                        }
                    }
                    (screen.binding.endLabel as ProductFormBinding).noOfMonthTitleTv.visibility = View.GONE
                    (screen.binding.endLabel as ProductFormBinding).spinnerMonth.visibility = View.GONE
                    // -1 stands for no month chosen. Together with the cleared spinner text,
                    // switching back to monthly starts with an empty month.
                    screen.request?.let {
                        it.selectedMonthValue = -1
                    }
                    (screen.binding.endLabel as ProductFormBinding).spinnerMonth.setText("")
                } else {
                    if (screen.request != null) {
                        screen.request?.let {
                            it.purchaseType = "monthly"
                        }
                    }
                    (screen.binding.endLabel as ProductFormBinding).spinnerMonth.visibility = View.VISIBLE
                    (screen.binding.endLabel as ProductFormBinding).noOfMonthTitleTv.visibility = View.VISIBLE
                }
                // Cleared on each purchase-type change. `PurchaseSubmitClickListener` sets it back
                // to true at the start of `onClick` and passes it to `isSubmitReady`.
                screen.isSubmitEnabled = false
                screen.refreshExpiryBackgrounds()
                (screen.binding.endLabel as ProductFormBinding).termsOfPurchaseErrorTv.visibility = View.GONE
            }

            else -> {
                // A checked id other than `optionOne` or `optionTwo` leaves `certLang` unchanged,
                // though the backgrounds are still refreshed below.
                when (checkedId) {
                    screen.binding.trailingIcon.optionOne.id -> {
                        screen.request?.let {
                            it.certLang = "cn"
                        }
                    }

                    screen.binding.trailingIcon.optionTwo.id -> {
                        screen.request?.let {
                            it.certLang = "en"
                        }
                    }
                }
                screen.refreshExpiryBackgrounds()
            }
        }
    }
}
