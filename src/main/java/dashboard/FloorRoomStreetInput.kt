/*
 * Each kind code expects one concrete lambda class and one result type. The same class can appear
 * under several kinds with different expected results. Kinds not listed fall to the else branch.
 */
package dashboard

import app.home.callbacks.MultiActionLambda
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorPageModelList
import app.billing.flow.ErrorFallbackProvider
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import kotlin.jvm.internal.Lambda

// Adapts the wrapped lambda, selected by kind, to an Rx Function.
class FloorRoomStreetInput(
    private val function: Lambda<*>,
    private val kind: Int
) : Function<Any, Any?> {
    /**
     * The casts run on every call. If the kind does not match the wrapped lambda's class, a
     * ClassCastException is thrown when apply runs, not when the object is constructed.
     */
    override fun apply(input: Any): Any? {
        // LoginBtnHandler expects an ObservableSource for kind 28, a List for 26, and a
        // MelveNorPageModelList for any other unlisted kind, negative values included.
        return when (kind) {
            // Each nullable cast lets a null return pass through unchanged. A non-null result of a
            // different type throws ClassCastException.
            28 -> (function as LoginBtnHandler).invoke(input) as ObservableSource<*>?
            27 -> (function as ListMapAction).invoke(input) as List<*>?
            26 -> (function as LoginBtnHandler).invoke(input) as List<*>?
            25 -> (function as FilterCallback).invoke(input) as ObservableSource<*>?
            24 -> (function as FilterApplyCallback).invoke(input) as ObservableSource<*>?
            23 -> (function as FilterApplyCallback).invoke(input) as ObservableSource<*>?
            22 -> (function as IAmSmartTriggerHandler).invoke(input) as List<*>?
            21 -> (function as MelveNorMapAction).invoke(input) as ObservableSource<*>?
            20 -> (function as SourceMapAction).invoke(input) as ObservableSource<*>?
            19 -> (function as FilterApplyCallback).invoke(input) as ObservableSource<*>?
            18 -> (function as BiometricErrorHandler).invoke(input) as ObservableSource<*>?
            17 -> (function as ErrorCallback).invoke(input) as List<*>?
            16 -> (function as BiometricBindingHandler).invoke(input) as List<*>?
            15 -> (function as ContainerEntry).invoke(input) as ObservableSource<*>?
            14 -> (function as BillingViewModel2).invoke(input) as ObservableSource<*>?
            13 -> (function as EeusViewDetailMapper).invoke(input) as String?
            12 -> {
                (function as BusinessRegisterHandler).invoke(input)
                "https://www.utility.example/{language}/privacy-policy-and-statement.html"
            }
            // Kinds 12 (above) and 10 (below) run the lambda only for its effect. They drop its
            // result and return a fixed URL template that still contains the {language}
            // placeholder.
            11 -> (function as AlertButtonListener).invoke(input) as String?
            10 -> {
                (function as TermsLinkAction).invoke(input)
                "https://www.utility.example/{language}/mobile-app/terms-conditions.html"
            }
            // Kinds 5, 9 and 14 all cast to BillingViewModel2 and expect an ObservableSource, so
            // they behave the same. Kinds 19, 23 and 24 are likewise the same with
            // FilterApplyCallback.
            9 -> (function as BillingViewModel2).invoke(input) as ObservableSource<*>?
            8 -> (function as BiometricLoginAction).invoke(input) as ObservableSource<*>?
            7 -> (function as OutageAdapter2).invoke(input) as List<*>?
            6 -> (function as BillingPresenter2).invoke(input) as ObservableSource<*>?
            5 -> (function as BillingViewModel2).invoke(input) as ObservableSource<*>?
            4 -> (function as FetchBillingAction).invoke(input) as ObservableSource<*>?
            3 -> (function as MultiActionLambda).invoke(input) as ObservableSource<*>?
            2 -> (function as ErrorFallbackProvider).invoke(input) as BillingAccountListResponse?
            1 -> (function as MultiActionLambda).invoke(input) as ObservableSource<*>?
            0 -> (function as ErrorFallbackProvider).invoke(input) as BillingAccountListResponse?
            else -> (function as LoginBtnHandler).invoke(input) as MelveNorPageModelList?
        }
    }
}
