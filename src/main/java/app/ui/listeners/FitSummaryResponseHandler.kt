/*
 * Reacts to values emitted for the FIT summary screen. A Pair shows its second element as an error
 * message. A FITSubmitResponse either navigates to the purchase-result route or shows its message.
 * The two type checks are separate ifs, so each value is tested against both.
 */
package app.ui.listeners

import android.view.View
import android.widget.TextView
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.fit.models.FITSubmitResponse
import com.belvavex.clp_revamp.modules.fit.screens.FITAppFormSummaryScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * Handles the FIT application-form summary responses.
 */
class FitSummaryResponseHandler(val screen: FITAppFormSummaryScreen) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        // Any Pair qualifies, whatever its element types; the second element goes through a string
        // template, so a null becomes the text "null".
        if (data is Pair<*, *>) {
            (screen.viewBinding().errorMessage as TextView).visibility = View.VISIBLE
            (screen.viewBinding().errorMessage as TextView).text = "${data.second}"
        }
        if (data is FITSubmitResponse) {
            // Codes 200 and FitThankPageFailed navigate with identical arguments. Matching either
            // one means code is non-null, so code!! holds. Other non-null codes set the error text
            // and make the error view visible.
            when (data.code) {
                // On the success path the reference number is null whenever data.data is null,
                // because of the safe call.
                200 -> {
                    screen.router.navigateTo(
                        MainRoute.RecPurchaseFormResult(
                            data.data?.applicationRefNo, screen.fitSubmitReq.contractAccount, data.code!!, "fit_summary"
                        )
                    )
                    // After navigating, a default FITSubmitResponse is pushed into submitResponse,
                    // replacing the response that was just handled.
                    screen.formViewModel().outputs.submitResponse.accept(FITSubmitResponse())
                }

                // This enum code is parsed with toInt, and the branch is tested only when the code
                // is not 200.
                ErrorCode.FitThankPageFailed.code.toInt() -> {
                    screen.router.navigateTo(
                        MainRoute.RecPurchaseFormResult(
                            data.data?.applicationRefNo, screen.fitSubmitReq.contractAccount, data.code!!, "fit_summary"
                        )
                    )
                    screen.formViewModel().outputs.submitResponse.accept(FITSubmitResponse())
                }

                else -> {
                    (screen.viewBinding().errorMessage as TextView).text = data.message
                    // The text is set even when code is null, but the view is made visible only
                    // for a non-null code, so a null code leaves visibility unchanged.
                    if (data.code != null) {
                        (screen.viewBinding().errorMessage as TextView).visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
