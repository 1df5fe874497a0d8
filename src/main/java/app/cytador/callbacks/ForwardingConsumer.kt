/*
 * Wraps a callback object as an RxJava Consumer so it can be passed to `subscribe`. `kind` picks
 * the cast, and `invoke`'s return value is dropped. A `kind` that does not match the target type
 * fails with ClassCastException at the first emission, not at construction.
 */
package app.cytador.callbacks

import app.cytador.ProductsErrorHandler
import app.profile.callbacks.ActionFunction
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda
import com.belvavex.clp_revamp.modules.common.models.FileUploadDocModel

// Rx Consumer that forwards each emitted value to the captured lambda; `kind`
// tells which lambda type the target is.
@Suppress("UNCHECKED_CAST")
class ForwardingConsumer(private val target: Any, private val kind: Int) : Consumer<Any?> {
    override fun accept(p0: Any?) {
        // Any kind outside 0..28, negative ones included, goes to the ProductsErrorHandler branch.
        when (kind) {
            0 -> (target as EeusViewUpdater).invoke(p0)
            1 -> (target as EeusViewUpdater).invoke(p0)
            2 -> (target as EeusViewUpdater).invoke(p0)
            3 -> (target as EeusViewUpdater).invoke(p0)
            4 -> (target as EeusViewUpdater).invoke(p0)
            5 -> (target as EeusViewUpdater).invoke(p0)
            6 -> (target as EeusViewUpdater).invoke(p0)
            7 -> (target as EeusViewUpdater).invoke(p0)
            8 -> (target as ActionFunction).invoke(p0)
            9 -> (target as EeusViewUpdater).invoke(p0)
            10 -> (target as EeusViewUpdater).invoke(p0)
            11 -> (target as EeusViewUpdater).invoke(p0)
            12 -> (target as ActionFunction).invoke(p0)
            13 -> (target as EeusViewUpdater).invoke(p0)
            14 -> (target as EeusViewUpdater).invoke(p0)
            // The Set cast is unchecked, so element types are not verified here.
            15 -> (target as PublishSelectionAction).invoke(p0 as Set<FileUploadDocModel>)
            // The nullable cast lets a null emission through to the lambda.
            16 -> (target as IneligibleRouterLambda).invoke(p0 as Boolean?)
            17 -> (target as EeusLandingScreenHandler).invoke(p0)
            18 -> (target as EeusLandingScreenHandler).invoke(p0)
            19 -> (target as EeusLandingScreenHandler).invoke(p0)
            20 -> (target as EeusLandingScreenHandler).invoke(p0)
            // A null String is passed through as is.
            21 -> (target as InputTypeChangeHandler).invoke(p0 as String?)
            22 -> (target as EeusLandingScreenHandler).invoke(p0)
            23 -> (target as EeusLandingScreenHandler).invoke(p0)
            24 -> (target as EeusLandingScreenHandler).invoke(p0)
            25 -> (target as EeusLandingScreenHandler).invoke(p0)
            // A cast to non-null Boolean, so a null emission throws here.
            26 -> (target as QuotaFullErrorPopAction).invoke(p0 as Boolean)
            27 -> (target as SurveySubmitResultHandler).invoke(p0)
            28 -> (target as EeusViewDetailLambda).invoke(p0)
            else -> (target as ProductsErrorHandler).invoke(p0 as Any)
        }
    }
}
