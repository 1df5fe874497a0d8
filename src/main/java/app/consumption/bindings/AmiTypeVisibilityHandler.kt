/*
 * Shows or hides the consumption chart section and the promotion block according to the received
 * AMI type. Nothing is shown unless the view model currently holds a non-empty account list. AMI
 * types reveal the chart section and hide the promo. Non-AMI types hide the chart section and show
 * the promo only when the screen's eligibility check is negative, with either its content or its
 * not-enough-data text depending on the type. A type matching none of the cases leaves every view
 * as it was.
 */
package app.consumption.bindings

import android.view.View
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionAMITypeModel
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen

class AmiTypeVisibilityHandler(
  private val screen: ConsumptionLandingScreen,
): Function1<ConsumptionAMITypeModel, Unit> {
  override fun invoke(data: ConsumptionAMITypeModel) {
    if (screen.getConsumptionViewModel().accountUi.accounts.value.get()?.isNotEmpty() == true) {
      when (data.type) {
        "ami_high_consumption" -> {
          screen.binding.variant.sectionLayout.visibility = View.VISIBLE
          screen.binding.variant.tvConsumptionWarning.visibility = View.VISIBLE
          screen.binding.variant.notEnoughDataView.visibility = View.GONE
          screen.binding.variant.chartLayout.visibility = View.VISIBLE
          // High-consumption warning with the percentage filled in
          screen.binding.variant.tvConsumptionWarning.text =
            LanguageStrings.getString(2131756421).format(data.percent)
          // With zero usage the warning is hidden again after its text is set, so the section
          // shows the chart without a warning.
          if (screen.usageAmount == 0.0) {
            screen.binding.variant.tvConsumptionWarning.visibility = View.GONE
          }
          screen.binding.action.promoLayout.visibility = View.GONE
        }
        "ami_normal" -> {
          screen.binding.variant.sectionLayout.visibility = View.VISIBLE
          screen.binding.variant.tvConsumptionWarning.visibility = View.GONE
          screen.binding.variant.notEnoughDataView.visibility = View.GONE
          screen.binding.variant.chartLayout.visibility = View.VISIBLE
          screen.binding.action.promoLayout.visibility = View.GONE
        }
        "ami_not_enough_data" -> {
          screen.binding.variant.sectionLayout.visibility = View.VISIBLE
          screen.binding.variant.tvConsumptionWarning.visibility = View.GONE
          screen.binding.variant.notEnoughDataView.visibility = View.VISIBLE
          screen.binding.variant.chartLayout.visibility = View.GONE
          screen.binding.action.promoLayout.visibility = View.GONE
        }
        "non_ami_normal" -> {
          screen.binding.variant.sectionLayout.visibility = View.GONE
          // An eligible result hides both the chart section and the promo, so this case leaves the
          // whole area blank.
          if (screen.getEligibility().isEligible()) {
            screen.binding.action.promoLayout.visibility = View.GONE
          } else {
            screen.binding.action.promoLayout.visibility = View.VISIBLE
            screen.binding.action.contentLayout.visibility = View.VISIBLE
            screen.binding.action.tvNotEnoughData.visibility = View.GONE
          }
        }
        "non_ami_not_enough_data" -> {
          screen.binding.variant.sectionLayout.visibility = View.GONE
          if (screen.getEligibility().isEligible()) {
            screen.binding.action.promoLayout.visibility = View.GONE
          } else {
            screen.binding.action.promoLayout.visibility = View.VISIBLE
            screen.binding.action.contentLayout.visibility = View.GONE
            screen.binding.action.tvNotEnoughData.visibility = View.VISIBLE
          }
        }
      }
    } else {
      // A null or empty account list hides both areas, whatever the type is.
      screen.binding.variant.sectionLayout.visibility = View.GONE
      screen.binding.action.promoLayout.visibility = View.GONE
    }
  }

}
