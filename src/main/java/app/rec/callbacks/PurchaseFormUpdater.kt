/*
 * Routes the results of several loads and toggles on the purchase-form screen into its views, with
 * the constructor's kind choosing what `raw` is and what it updates. Kind 0 applies a
 * configuration model: unit rate, hint text, unit bounds, the months spinner, and a prefilled
 * quantity and price. Kind 1 stores analytics data and rebinds the purchase items, and kind 2
 * builds the emissions text. Kind 3 shows or hides the price view, and any other kind does the
 * same for the category view. Each branch casts `raw` without checking, so the caller must pass
 * the matching type for its kind.
 */
package app.rec.callbacks

import android.view.View
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.toDollarString
import com.belvavex.clp_revamp.modules.rec.models.CalculateCO2Model
import com.belvavex.clp_revamp.modules.rec.models.DataModel
import com.belvavex.clp_revamp.modules.rec.models.RECConfigurationModel
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormScreen

internal class PurchaseFormUpdater(private val screen: RecPurchaseFormScreen, private val kind: Int) : (Any?) -> Unit
{
    override fun invoke(raw: Any?) {
        when (kind) {
            0 -> {
                val cfg = raw as RECConfigurationModel
                with(screen) {
                    request?.unitRate = cfg.unitRate
                    val formBinding = binding.trailingIcon
                    binding.menuIcon.minAmountText.text = LanguageStrings
                        .getString(R.string.enter_amount_rec_min_amount)
                        .format(cfg.unitRate)
                    binding.menuIcon.separator.setBackgroundResource(R.drawable.drawable_text_line_blue)
                    // When form items exist with a non-empty total price template, its `%@`
                    // placeholders become `%s` so `String.format` can fill them with the unit
                    // rate; otherwise the localized monthly hint is used.
                    purchaseFormItems?.takeIf { it.totalPrice.isNotEmpty() }
                        ?.let { formBinding.hintView.text = it.totalPrice.replace("%@", "%s").format(cfg.unitRate) }
                        ?: run { formBinding.hintView.text = LanguageStrings.getString(R.string.text_rec_monthly_hint).format(cfg.unitRate) }
                    // The NRT flag picks which pair of unit bounds to use; a missing bound becomes
                    // 0.
                    if (viewModel.isNrt()) {
                        noOfMonthsSelected = cfg.nrtMaxUnit?.toInt() ?: 0
                        paymentMode = cfg.nrtMinUnit?.toInt() ?: 0
                    } else {
                        noOfMonthsSelected = cfg.rtMaxUnit?.toInt() ?: 0
                        paymentMode = cfg.rtMinUnit?.toInt() ?: 0
                    }
                    bindHallOfFameText()
                    // Inside this `with`, `this` is the max month count (0 when absent), stored on
                    // both the screen and the request.
                    with(cfg.purchaseMaxMonth?.toInt() ?: 0) {
                        screen.frequency = this
                        screen.request?.purchaseMaxMonth = this
                    }
                    if (frequency > 1) {
                        val frequencyList = mutableListOf<String>()
                        // Lists choices from 2 up to the frequency, for example frequency 4 gives
                        // "2", "3", "4".
                        for (p in 2..this@with.frequency) {
                            frequencyList.add(p.toString())
                        }
                        formBinding.optionThree.visibility = View.VISIBLE
                        formBinding.secondSpinner.setItems(frequencyList)
                        // Kind 0 makes a touch outside dismiss this second spinner.
                        formBinding.secondSpinner.setOnSpinnerOutsideTouchListener(SpinnerDismissListener(screen, 0))
                    } else {
                        formBinding.optionThree.visibility = View.GONE
                    }
                    amount = cfg.unitRate?.toDouble() ?: 0.0
                    // Prefills only when a request exists and its units are still 0 or already
                    // equal `paymentMode`. For example, `paymentMode` 5 and amount 2.0 give a
                    // total price of 10.0.
                    if ((request != null && request!!.units == paymentMode) || (request != null && request!!.units == 0)) {
                        formBinding.inputField.setText("$paymentMode")
                        val price = paymentMode * amount
                        request?.totalPrice = price
                        formBinding.actionView.text = price.toDollarString()
                    }
                }
            }

            1 -> {
                screen.viewModel.analytics = raw as DataModel
                screen.bindPurchaseItems()
            }

            2 -> {
                val calc = raw as CalculateCO2Model
                val display = LanguageStrings.getString(R.string.emission_impact_body).format(
                    "${calc.co2Amount}${calc.co2Unit}", "${calc.tree}"
                )
                screen.bindTitle(display)
            }

            3 -> {
                val on = raw as Boolean
                screen.binding.trailingIcon.priceView.visibility = if (on) View.VISIBLE else View.GONE
            }

            else -> {
                val on = raw as Boolean
                screen.binding.trailingIcon.categoryView.visibility = if (on) View.VISIBLE else View.GONE
            }
        }
    }
}
