/*
 * One spinner callback serves three dropdowns, chosen by type. Type 0 sets the dashboard's
 * selectedLocation. Type 1 sets its selectedMeter. Any other value handles a BillingAccountModel
 * pick on the consumption landing screen. The target is cast to the screen type that matches the
 * branch, so a wrong target throws ClassCastException. The location branch resets the meter field
 * and decides whether it can be clicked. The account branch sets rateType, then either selects the
 * account or routes to the contract landing page.
 */
package app.ui.listeners

import androidx.core.view.isVisible
import app.consumption.bindings.caNo
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen
import com.belvavex.clp_revamp.modules.fit.screens.DashboardScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class SpinnerSelectionHandler(
    private val target: BaseScreen,
    private val data: List<*>,
    private val type: Int
) : Function4<Int, String?, Int, String, Unit> {
    override fun invoke(index: Int, oldText: String?, position: Int, text: String) {
        when (type) {
            0 -> {
                val ds = target as DashboardScreen
                ds.selectedLocation = text
                DashboardScreen.handleSpinnerSelection(ds, text, data)
                ds.binding.seventhView.setHint(ds.selectedLocation)
                ds.binding.seventhView.text = ds.selectedLocation
                // Picking a location always resets the meter field to its placeholder hint and
                // text, so no earlier meter stays shown.
                ds.binding.sixthView.setHint(LanguageStrings.getString(R.string.select_meter_hint_String))
                ds.binding.sixthView.text = LanguageStrings.getString(R.string.select_meter_String)
                // If the chosen text equals the meter hint string, the meter field gets the
                // sixteen-radius border and stops taking clicks. Any other text gives it the input
                // border and makes it clickable again.
                if (ds.selectedLocation == LanguageStrings.getString(R.string.select_meter_hint_String)) {
                    ds.binding.sixthView.setBackgroundResource(R.drawable.balck_border_m_sixeenradius)
                    ds.binding.sixthView.isClickable = false
                } else {
                    ds.binding.sixthView.setBackgroundResource(R.drawable.input_balck_border)
                    ds.binding.sixthView.isClickable = true
                }
                // Closes the location dropdown once the fields are updated.
                ds.binding.seventhView.spinnerWindow.dismiss()
            }
            1 -> {
                val ds = target as DashboardScreen
                ds.selectedMeter = text
                DashboardScreen.handleSpinnerSelection(ds, text, data)
                ds.binding.sixthView.setHint(ds.selectedMeter)
                ds.binding.sixthView.text = ds.selectedMeter
                // If the meter field is not clickable, the pick is undone. selectedMeter goes back
                // to the hint string, handleSpinnerSelection runs again with null data, and the
                // field shows the placeholder text.
                if (!ds.binding.sixthView.isClickable) {
                    ds.selectedMeter = LanguageStrings.getString(R.string.select_meter_hint_String)
                    DashboardScreen.handleSpinnerSelection(ds, ds.selectedMeter, null)
                    ds.binding.sixthView.setHint(LanguageStrings.getString(R.string.select_meter_String))
                    ds.binding.sixthView.text = LanguageStrings.getString(R.string.select_meter_String)
                }
            }
            else -> {
                val cs = target as ConsumptionLandingScreen
                // Position indexes data directly, so it must be in range and the entry must be a
                // BillingAccountModel; otherwise an exception is thrown.
                val billReviewData = data[position] as BillingAccountModel
                // A missing bannerCategory defaults to "RT". For example, " rt " becomes "RT"
                // after uppercase and trim, which makes the savings card visible.
                cs.rateType = billReviewData.bannerCategory?.uppercase()?.trim() ?: "RT"
                cs.binding.savingsCard.isVisible = cs.rateType == "RT"

                // While isSelectionEnabled is false, only rateType and the savings card change.
                if (cs.isSelectionEnabled) {
                    // The first pick made while needsCaRefresh is false selects the account
                    // directly and sets the flag. Later picks then go through the routing checks
                    // below.
                    if (!cs.needsCaRefresh) {
                        cs.onAccountSelected(billReviewData,position)
                        cs.needsCaRefresh = true
                    } else {
                        val selectedCA = billReviewData.ca ?: ""
                        val parentCA = billReviewData.parentCa ?: ""
                        val bulkType = billReviewData.bulkType?:""
                        val multiContractFlag=billReviewData.multiContractFlag?:""
                        // An account whose ca is null or empty gets no selection and no
                        // navigation.
                        if (selectedCA.isNotEmpty()) {
                            // A parentCa only counts when the view model reports
                            // isParentCaEnabled. In that case a non-empty multiContractFlag opens
                            // the contract landing page, and an empty one selects the account in
                            // place.
                            if (parentCA.isNotEmpty()
                                && cs.consumptionViewModel.isParentCaEnabled()
                            ) {
                                if (multiContractFlag.isNotEmpty()){
                                    // The chosen ca is stored in eligibility.caNo and also passed
                                    // in the route.
                                    cs.eligibility.caNo = selectedCA
                                    cs.router.navigate(
                                        MainRoute.PopOrPush(
                                            MainRoute.ConsumptionContractLanding(selectedCA))
                                    )
                                }
                                else{
                                    cs.onAccountSelected(billReviewData,position)
                                }
                            } else {
                                // Outside the parent path, only bulkType "Bulk" with a non-empty
                                // flag navigates. For example, "Bulk" with flag "" selects the
                                // account instead.
                                if (bulkType == "Bulk" && multiContractFlag.isNotEmpty()) {
                                    cs.eligibility.caNo = selectedCA
                                    cs.router.navigate(
                                        MainRoute.PopOrPush(
                                            MainRoute.ConsumptionContractLanding(selectedCA))
                                    )
                                }
                                else{
                                    cs.onAccountSelected(billReviewData,position)
                                }

                            }
                        }
                    }
                }
            }
        }
    }
}
