/*
 * Adapts the package's function objects to RxJava Consumers. The tag given at construction picks
 * the type the function is cast to, and the type the incoming value is cast to before the call.
 * For example, LambdaConsumer(ErrorHandler(vm), 3).accept(n) casts n to Notification and calls
 * ErrorHandler with it. The tag and the function must match; a mismatched pair fails with
 * ClassCastException only when a value arrives, not at construction.
 */
package app.co2

import app.account.link.AssociationSuccessAction
import app.account.link.BackRootNavigation
import app.account.link.CloseNavigation
import app.account.link.DiscoverBranchAction
import app.account.link.ElectricityServiceLambda
import app.account.link.ErrorNotifyLambda
import app.account.link.IdentityRouteAction
import app.account.link.PopBackNavigation
import app.account.link.PopLambda
import app.account.link.PopToHomeNavigation
import app.account.link.TrueEmitLambda
import app.account.link.UnAssociateNavigation
import app.account.link.ViewBillNavigation
import app.account.link.ViewConsumptionNavigation
import app.profile.callbacks.ActionFunction
import app.profile.callbacks.ScreenActionLambda
import com.belvavex.clp_revamp.modules.rec.models.HallOfFameItemResponse
import com.belvavex.clp_revamp.modules.rec.models.RECAemModel
import io.reactivex.Notification
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda

class LambdaConsumer(private val function: kotlin.Function<*>, private val tag: Int) :
    Consumer<Any?> {
    override fun accept(value: Any?) {
        when (tag) {
            // Tags 0 and 1 both call SearchResultHandler with the value uncast; the handler's own
            // mode, not the tag, picks its behaviour.
            0 -> (function as SearchResultHandler)(value)
            1 -> (function as SearchResultHandler)(value)
            2 -> (function as ResponseHandler)(value as HallOfFameItemResponse)
            3 -> (function as ErrorHandler)(value as Notification<*>)
            4 -> (function as AemDataHandler)(value as RECAemModel)
            5 -> (function as ErrorForwarder)(value as Throwable)
            6 -> (function as ErrorNotificationHandler)(value as Notification<*>)
            7 -> (function as SubmitErrorNotificationHandler)(value as Notification<*>)
            8 -> (function as ScreenActionLambda)(value)
            // Here and at tags 10 and 28, the casts go to nullable types and let null through;
            // non-null casts, such as tag 12's, throw on null.
            9 -> (function as ElectricityServiceLambda)(value as String?)
            10 -> (function as PopLambda)(value as Unit?)
            11 -> (function as UnAssociateNavigation)(value as String)
            12 -> (function as PopBackNavigation)(value as Unit)
            13 -> (function as ViewBillNavigation)(value as Pair<String, String>)
            14 -> (function as ViewConsumptionNavigation)(value as String)
            15 -> (function as PopToHomeNavigation)(value as Unit)
            16 -> (function as CloseNavigation)(value as Unit)
            17 -> (function as BackRootNavigation)(value as Unit)
            18 -> (function as ActionFunction)(value)
            19 -> (function as DiscoverBranchAction)(value)
            20 -> (function as IdentityRouteAction)(value)
            // Tags 19, 21 to 24 and 26, and any tag not listed, all call DiscoverBranchAction with
            // the raw value.
            21 -> (function as DiscoverBranchAction)(value)
            22 -> (function as DiscoverBranchAction)(value)
            23 -> (function as DiscoverBranchAction)(value)
            24 -> (function as DiscoverBranchAction)(value)
            25 -> (function as AssociationSuccessAction)(value)
            26 -> (function as DiscoverBranchAction)(value)
            27 -> (function as ErrorNotifyLambda)(value as Notification<*>)
            28 -> (function as TrueEmitLambda)(value as Unit?)
            else -> (function as DiscoverBranchAction)(value)
        }
    }
}
