/*
 * Routes a non-empty string to MainRoute.ElecBillView through the screen's router; an empty string
 * instead opens the screen's error page with the ViewBillingDetailError code.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

class ElecBillViewHandler(
    val screen: BillingPaymentScreen,
) : Lambda<Unit>(1),
    (String) -> Unit {
    override fun invoke(obj: String) {
        val str = obj
        // Any non-empty string is used as the route argument, and only the empty string reaches
        // the error page.
        if (str.length > 0) {
            screen.router.navigateTo(
                MainRoute.ElecBillView(str),
            )
            // Without this return, a valid string would also show the error page.
            return
        }
        (screen.errorHandler as ClpErrorHandler).showErrorPage(
            LanguageStrings.getString(2131757466),
            LanguageStrings.getString(2131760344),
            Throwable(),
            "",
            "",
            ErrorCode.ViewBillingDetailError.code.toInt(),
        )
    }
}
