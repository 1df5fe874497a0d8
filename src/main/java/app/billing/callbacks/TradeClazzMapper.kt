/*
 * Serves one SelfSelectedBillDateScreen as a single-argument callback whose behaviour depends on
 * variant. Variant 0 takes loaded billing-date data, updates the screen and stores
 * placeholderText. Every other variant returns that stored text with the account, so it carries
 * the loaded date only after variant 0 has run.
 */
package app.billing.callbacks

import android.view.View
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.GetBillingDateData
import com.belvavex.clp_revamp.modules.billing.screen.SelfSelectedBillDateScreen

class TradeClazzMapper(
    private val screen: SelfSelectedBillDateScreen,
    private val variant: Int
):((Any?) -> Any?){
    override fun invoke(p1: Any?): Any? = with(screen) {
        when (variant) {
            // Shows the loaded bill date and whether it may be changed
            0 -> {
                val data = p1 as GetBillingDateData
                // A null bill date becomes an empty string, both in placeholderText and in the
                // formatted label.
                placeholderText = (data.billDate ?: "")
                binding.billDateTv.text = String.format(LanguageStrings.get(2131759933), (data.billDate ?: ""))
                // status is compared with true, so both false and null hide the change option.
                binding.changePreferredBillDateTv.visibility =
                    if (data.status == true) View.VISIBLE else View.GONE
                Unit
            }
            else -> {
                // Any argument other than Unit throws ClassCastException here.
                p1 as Unit
                Pair(account, placeholderText)
            }
        }
    }
}
