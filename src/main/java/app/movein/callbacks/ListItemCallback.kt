/*
 * Three-argument callback whose mode picks the job. Mode 0 records a floor and unit choice on the
 * address-selection screen, mode 1 toggles a billing account on the payment screen, and any other
 * mode builds a bar chart label. The target and extra fields and all three arguments are cast to
 * the types each mode needs. Modes 0 and 1 return Unit, and the chart mode returns the label.
 */
package app.movein.callbacks

import app.movein.list.MoveInItemViewHolder as MoveInListAdapter
import app.chart.ChartType
import com.github.mikephil.charting.data.Entry
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import com.belvavex.clp_revamp.modules.consumption.components.chart.ConsumptionHorizontalBarChartView
import com.belvavex.clp_revamp.modules.movein.models.MoveInSearchFloorResult
import com.belvavex.clp_revamp.modules.movein.screens.SelectAddressSuperScreen

class ListItemCallback(
    private val mode: Int,
    private val target: Any,
    private val extra: Any
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val floor = p1 as String
                val isChecked = p2 as Boolean
                val floorUnit = p3 as MoveInSearchFloorResult
                val screen = target as SelectAddressSuperScreen
                // floorEnabled is set and the confirm button is enabled on both check and uncheck.
                screen.floorEnabled = true
                if (isChecked) {
                    screen.selectedFloorId = floor
                    screen.floorUnitSearchListAdapter.setSelectedId(screen.selectedFloorId)
                    screen.selectedUnitId = floor
                    screen.floor = floorUnit.floor.orEmpty()
                    screen.unit = floorUnit.unit.orEmpty()
                    // The extra value names the calling screen. The refund and bill-receive flows
                    // store floor and unit as billing fields, and every other caller stores them
                    // as move-in fields.
                    when (extra as String) {
                        "RefundNewScreen",
                        "BillReceiveNewScreen" -> {
                            screen.requestModel.setBillUnit(floorUnit.unit)
                            screen.requestModel.setBillFloor(floorUnit.floor)
                        }
                        else -> {
                            screen.requestModel.setMiFloor(floorUnit.floor)
                            screen.requestModel.setMiUnit(floorUnit.unit)
                        }
                    }
                    screen.strErg2 = floorUnit.strErg2.orEmpty()
                    screen.requestModel.setStrErg2(floorUnit.strErg2.orEmpty())
                    screen.requestModel.setChiStrErg2(floorUnit.chiStrErg2.orEmpty())
                } else {
                    // Unchecking only resets selectedIndex to -1; the stored floor, unit and ids
                    // stay as they were.
                    screen.selectedIndex = -1
                }
                screen.binding.confirmButton.isEnabled = true
                return Unit
            }
            1 -> {
                val accountModel = p1 as BillingAccountModel
                val index = p2 as Int
                p3 as Boolean
                val screen = target as BillingPaymentScreen
                // The view model is wrapped in PaymentAccountSelection, whose output accounts and
                // user-info store are used below.
                val vm = PaymentAccountSelection(screen.viewModel)
                val accountSelectionCallback = AccountSelectionCallback(extra as MoveInListAdapter, screen)

                var selectedAddress = ""
                // Each account is visited: the tapped one flips, clearing or storing the selected
                // account, and all others are deselected. For example, tapping index 2 when it was
                // unselected leaves account 2 as the only selected one and keeps its address.
                vm.output.accounts.value?.forEachIndexed { i, account ->
                    if (i == index) {
                        if (account.isSelected == true) {
                            account.isSelected = false
                            vm.userInfoService.accountStore.setSelectedAcct(null)
                            selectedAddress = ""
                        } else {
                            account.isSelected = true
                            selectedAddress = account.address ?: ""
                            vm.userInfoService.accountStore.setSelectedAcct(account)
                        }
                    } else {
                        account.isSelected = false
                    }
                }
                // The callback gets an empty address when the tap deselected, the account had no
                // address, or the list was null.
                accountSelectionCallback(selectedAddress)
                return Unit
            }

            else -> {
                val data = p1 as Entry
                val position = p2 as Int
                val datasetIndex = p3 as Int

                // Chart mode: the target gives the chart type and the extra gives the view used
                // for resource lookups. The label is a series name plus the bar value truncated to
                // an integer, so 12.7 shows as 12.
                val result = when (target as ChartType) {
                    ChartType.SINGLE_COLUMN -> {
                        val view: ConsumptionHorizontalBarChartView =
                            extra as ConsumptionHorizontalBarChartView
                        "${view.resources.getString(R.string.gov_avg)}: ${data.value.toInt()}"
                    }

                    ChartType.GROUPED -> {
                        val view: ConsumptionHorizontalBarChartView =
                            extra as ConsumptionHorizontalBarChartView
                        // In grouped charts dataset 0 is consumption and dataset 1 is projected
                        // cost; any other index yields an empty label.
                        when (datasetIndex) {
                            0 -> "${view.resources.getString(R.string.unit_consumption)}: ${data.value.toInt()}"
                            1 -> "${view.resources.getString(R.string.projected_unit_cost)}: ${data.value.toInt()}"
                            else -> ""
                        }
                    }

                    ChartType.STACKED -> {
                        val view: ConsumptionHorizontalBarChartView =
                            extra as ConsumptionHorizontalBarChartView
                        // Stacked charts choose by bar position instead: position 0 is projected
                        // cost, and all others are consumption.
                        if (position == 0) {
                            "${view.resources.getString(R.string.projected_unit_cost)}: ${data.value.toInt()}"
                        } else {
                            "${view.resources.getString(R.string.unit_consumption)}: ${data.value.toInt()}"
                        }
                    }
                }
                return result
            }
        }
    }
}

/** The bar's value. */
private val Entry.value: Float get() = y
