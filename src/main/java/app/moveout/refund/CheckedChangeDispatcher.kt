/*
 * Handles checked changes for radio groups on five different screens or card views through one
 * listener. The integer type given at construction picks the branch, and target is cast to the
 * class that branch expects. Types 0 to 4 map to the move-out confirm screen, the projected and
 * savings consumption cards, a survey group and the add-products screen; every other type is
 * treated as the application form screen. A target of the wrong class for its type makes the cast
 * throw ClassCastException on the first check change. The listener keeps no state of its own and
 * reads and writes only its target's fields.
 */
package app.moveout.refund

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import analytics.Analytics
import analytics.AnalyticsEvent
import app.consumption.components.AlertType
import app.tracking.Trackers
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.SurveyRadioGroupView
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionProjectedCardView
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionSavingsCardView
import com.belvavex.clp_revamp.modules.eeus.models.EnumInstallationType
import com.belvavex.clp_revamp.modules.eeus.screen.AddProductsScreen
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen
import com.belvavex.clp_revamp.modules.moveout.screens.MoveOutConfirmScreen
import analytics.event.Tracking

// Shared radio-group listener; the type selects which screen or view the target is.
internal class CheckedChangeDispatcher(
    private val target: Any,
    private val type: Int
) : RadioGroup.OnCheckedChangeListener {
    /**
     * Android passes the newly checked id, or -1 after the group is cleared; -1 matches none of
     * the ids tested below, so wherever an id is compared it takes the fallback path.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (type) {
            0 -> {
                // Any check change enables the confirm button, and nothing here disables it again.
                val screen = target as MoveOutConfirmScreen
                (screen.screenMoveOutConfirmBinding.btnConfirm as Button).isEnabled = true
                // The tracking ids and the event label depend on which option was picked
                if (checkedId == 2131364067) {
                    Analytics.logEvent("PZNZPS")
                } else {
                    Analytics.logEvent("A10V86")
                }
                // The label argument uses the same id test as the log call above, so the logged
                // code and the label always agree; any id other than 2131364067 gets the second
                // string.
                val event = AnalyticsEvent(
                    "select_home_move_or_move_out",
                    "7edUgJ",
                    if (checkedId == 2131364067) screen.resources.getString(2131758679)
                    else screen.resources.getString(2131758678),
                    "move_out_moving_in_to_kowloon_or_new_territories",
                    "BHkQUp",
                    false
                )
                Tracking.track(event)
            }

            1 -> {
                // Projected card: switches both value labels between a kWh reading and a dollar
                // amount.
                val view = target as ConsumptionProjectedCardView
                // Track AMI radio button click
                if (view.checked) {
                    // Conditions are tried in order, so a user with multiple AMI accounts logs the
                    // multiple-account action even if isAmiAccount is also true; exactly one event
                    // is sent.
                    when {
                        view.userInfoService.hasMultipleAmiAccounts() -> Trackers.trackEvent(
                            ClpTaggingUtils.getActionName(ClpTaggingUtils.ActionName.ConsumptionAMIMultipleAccountUnitskWhCost),
                            ClpTaggingUtils.getParameters()
                        )
                        view.userInfoService.isAmiAccount -> Trackers.trackEvent(
                            ClpTaggingUtils.getActionName(ClpTaggingUtils.ActionName.ConsumptionAMISingleAccountUnitskWhCost),
                            ClpTaggingUtils.getParameters()
                        )
                        else -> Trackers.trackEvent(
                            ClpTaggingUtils.getActionName(ClpTaggingUtils.ActionName.ConsumptionNonAMIUnitskWhCost),
                            ClpTaggingUtils.getParameters()
                        )
                    }
                }

                // Only rbKwh's id selects the kWh display; any other id, including -1, selects the
                // currency display.
                if (checkedId == view.binding.rbKwh.id) {
                    view.binding.tvActualValue.text = ConsumptionProjectedCardView.formatDecimal(view.kwhValue) +
                        " ${LanguageStrings.getString(R.string.kWh)}"
                    // A Yellow alert replaces the projected figure with the HML0018 string in both
                    // modes.
                    view.binding.tvProjectedValue.text = if (view.alertType == AlertType.Yellow) {
                        LanguageStrings.getString(R.string.HML0018)
                    } else {
                        "${ConsumptionProjectedCardView.formatDecimal(view.costValue)} ${LanguageStrings.getString(R.string.kWh)}"
                    }
                } else {
                    view.binding.tvActualValue.text =
                        if (ConsumptionProjectedCardView.formatDecimal(view.kwhDefault) == view.defaultAmount)
                            LanguageStrings.getString(R.string.HML0018)
                        else
                            "\$${ConsumptionProjectedCardView.formatDecimal(view.kwhDefault)}"
                    view.binding.tvProjectedValue.text = if (view.alertType == AlertType.Yellow) {
                        LanguageStrings.getString(R.string.HML0018)
                    } else {
                        "\$${ConsumptionProjectedCardView.formatDecimal(view.costDefault)}"
                    }
                }
                // Set after the labels, so the tracking test above is false on the first pass
                // only.
                view.checked = true
            }

            2 -> {
                // Savings card: unlike the projected card, it tracks on every change, then swaps
                // both chart series and the unit label.
                val view = target as ConsumptionSavingsCardView
                // Track AMI radio button click
                when {
                    view.userInfoService.hasMultipleAmiAccounts() -> Trackers.trackEvent(
                        ClpTaggingUtils.getActionName(ClpTaggingUtils.ActionName.ConsumptionAMIMultipleAccountUnitskWhCost),
                        ClpTaggingUtils.getParameters()
                    )
                    view.userInfoService.isAmiAccount -> Trackers.trackEvent(
                        ClpTaggingUtils.getActionName(ClpTaggingUtils.ActionName.ConsumptionAMISingleAccountUnitskWhCost),
                        ClpTaggingUtils.getParameters()
                    )
                    else -> Trackers.trackEvent(
                        ClpTaggingUtils.getActionName(ClpTaggingUtils.ActionName.ConsumptionNonAMIUnitskWhCost),
                        ClpTaggingUtils.getParameters()
                    )
                }

                // In kWh mode the kwhData and costData lists are assigned as they are, without the
                // clamping used for currency.
                view.pastData = if (checkedId == view.binding.rbKwh.id) {
                    view.kwhData
                } else {
                    // Negative entries are replaced with view.epsilon, e.g. [-2f, 5f] becomes
                    // [epsilon, 5f]; map builds a new list, so the description lists themselves
                    // stay unchanged.
                    view.barKwhDescriptions.map { if (it < 0f) view.epsilon else it }.toMutableList()
                }
                view.currentData = if (checkedId == view.binding.rbKwh.id) {
                    view.costData
                } else {
                    view.barCostDescriptions.map { if (it < 0f) view.epsilon else it }.toMutableList()
                }
                view.binding.tvUnit.text = if (checkedId == view.binding.rbKwh.id) {
                    view.resources.getString(R.string.units_kwh)
                } else {
                    view.currencySymbol
                }
                // Runs last, after both series and the unit label have been set.
                view.updateChart()
            }

            // A null callback makes this a no-op; the checked id is not passed on.
            3 -> (target as SurveyRadioGroupView).onSelectionChanged?.invoke()

            4 -> {
                val view = target as AddProductsScreen
                // Only the two installation-type ids act; any other id is ignored.
                when (checkedId) {
                    R.id.installationTypeNewInstallation -> {
                        // With a null productModel the type is not stored, yet the subject still
                        // receives the text and the error is still hidden.
                        view.productModel?.apply {
                            installationType = EnumInstallationType.N.value
                        }
                        view.submitSubject.accept(LanguageStrings.get(2131756968))
                        view.binding.tvRadioError.visibility = View.GONE
                    }
                    R.id.installationTypeRetrofit -> {
                        view.productModel?.apply {
                            installationType = EnumInstallationType.R.value
                        }
                        view.submitSubject.accept(LanguageStrings.get(2131756969))
                        view.binding.tvRadioError.visibility = View.GONE
                    }
                    else -> {}
                }
            }

            else -> {
                // Any type outside 0 to 4 lands here.
                val screen = target as FITApplicationFormScreen
                when (checkedId) {
                    // Both choices mark the group selected and show exactly one of the declined
                    // layout or the accepted text; other ids change nothing.
                    R.id.accept_radioButton -> {
                        (screen.binding.layoutTerms.termRadioGroup as View).isSelected = true
                        (screen.binding.layoutDeclined as LinearLayout).visibility = View.GONE
                        (screen.binding.layoutTerms.tvTermsAccepted as TextView).visibility = View.VISIBLE
                    }
                    R.id.decline_radioButton -> {
                        (screen.binding.layoutTerms.termRadioGroup as View).isSelected = true
                        (screen.binding.layoutDeclined as LinearLayout).visibility = View.VISIBLE
                        (screen.binding.layoutTerms.tvTermsAccepted as TextView).visibility = View.GONE
                    }
                }
            }
        }
    }
}
