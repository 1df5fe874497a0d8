/*
 * Handles item selections from three refund screen spinners in one four-argument function object,
 * with arg choosing region, bank or refund method. Each branch takes the selected position from p3
 * and indexes the screen's option lists with it, so those lists must match the spinner's items or
 * the lookup throws. Each branch updates screen state and then revalidates the form or refreshes
 * the dependent views.
 */
package app.moveout.refund

import analytics.Analytics
import android.view.ViewGroup
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen
import kotlin.jvm.internal.Lambda
import analytics.event.ButtonEvent
import analytics.event.Tracking

class SpinnerSelectLambda(private val screen: RefundNewScreen, private val arg: Int) :
    Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (arg) {
            0 -> {
                val pos = p3 as Int
                screen.selectedRegion = screen.regionOptions[pos]
                screen.addressModel.setChangeRegion(true)
                screen.validateForm()
            }
            1 -> {
                val pos = p3 as Int
                with(screen) {
                    // Bank code and bank name are read from separate lists at the same position,
                    // so both option lists must stay aligned.
                    selectedBankCode = bankCodeOptions[pos]
                    selectedBankName = bankNameOptions[pos]
                    validateForm()
                    pageInfo?.let { Tracking.track(ButtonEvent("bank_code_and_name_select", "fOTqYF", selectedBankCode, it.pageId, it.pageName, it.pageCategory)) }
                }
            }
            else -> {
                val pos = p3 as Int
                with(screen) {
                    selectedRefundMethod = refundMethodOptions[pos]
                    refundMethodSelectCount++
                    // Every selection after the first one resets the dependent field states
                    if (refundMethodSelectCount > 1) {
                        accountFieldState = "init"
                        bankFieldState = "init"
                    }
                    updateRefundMethodViews()
                    updateFieldVisibility()
                }

                // Spinner height in dp, converted to pixels
                val params = screen.binding.refundForm.refundMethodSpinner.layoutParams as ViewGroup.LayoutParams
                // The taller 68 dp height applies only when the chosen method equals the localized
                // string with that id. At a density of 2.0 that gives 136 px, against 96 px for
                // the 48 dp default.
                if (screen.selectedRefundMethod == LanguageStrings.getStringById(2131758602)) {
                    params.height = (68 * screen.requireContext().resources.displayMetrics.density).toInt()
                } else {
                    params.height = (48 * screen.requireContext().resources.displayMetrics.density).toInt()
                }
                screen.binding.refundForm.refundMethodSpinner.layoutParams = params

                // Tracking happens only when pageInfo is set, while the analytics event is chosen
                // by flow type and skipped for any other type.
                screen.pageInfo?.let { Tracking.track(ButtonEvent("refund_method_select", "WWXbAx", screen.selectedRefundMethod, it.pageId, it.pageName, it.pageCategory)) }
                when {
                    (screen.userInfoServiceV2.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_HOME_MOVE" -> {
                        Analytics.logEvent("GHN30K", inputValue = screen.selectedRefundMethod)
                    }
                    (screen.userInfoServiceV2.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_MOVE_OUT" -> {
                        Analytics.logEvent("OXX8AC", inputValue = screen.selectedRefundMethod)
                    }
                }
            }
        }
    }
}
