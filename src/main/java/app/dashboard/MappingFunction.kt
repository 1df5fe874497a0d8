/*
 * Adapts one of many callback objects to an RxJava Function, choosing the cast and call by an
 * integer kind fixed at construction. Each apply casts source to the type its kind expects and
 * returns whatever that callback's invoke returns.
 */
package app.dashboard

import io.reactivex.functions.Function
import kotlin.jvm.internal.Lambda
import app.home.callbacks.ElecBillScreenHandler
import app.home.callbacks.EventTracker
import app.home.callbacks.ResultHandler
import app.home.callbacks.TabSelectionHandler
import app.net.ActionHandler
import app.dorrinor.FileDownloadAction
import app.dorrinor.UploadErrorMapper
import app.action.BillDataLoader
import app.action.MultiActionHandler
import app.action.ResponseMapper
import app.movein.ui.MultiStepLambda
import app.profile.callbacks.ActionFunction
import app.home.callbacks.ElecBillStateLambda
import app.billing.callbacks.ComponentBindingLambda
import app.sections.lambdas.ComponentValueLambda

class MappingFunction(val source: Any, val kind: Int) : Function<Any?, Any?> {
    /**
     * The kind must match the source's real type, or the cast or the call throws. Several kinds
     * share one path: kinds 5 to 8 and 11 to 13 all treat source as an ElecBillScreenHandler.
     */
    override fun apply(t: Any): Any? = when (kind) {
        0 -> (source as ActionFunction).invoke(t)
        // This is the only branch typed to return Unit, so apply yields Unit for kind 1.
        1 -> (source as (Any?) -> Unit).invoke(t)
        2 -> (source as (Any?) -> Any?).invoke(t)
        3 -> (source as ComponentValueLambda).invoke(t)
        4 -> (source as TabSelectionHandler).invoke(t)
        5 -> (source as ElecBillScreenHandler).invoke(t)
        6 -> (source as ElecBillScreenHandler).invoke(t)
        7 -> (source as ElecBillScreenHandler).invoke(t)
        8 -> (source as ElecBillScreenHandler).invoke(t)
        9 -> (source as ElecBillStateLambda).invoke(t)
        10 -> (source as EventTracker).invoke(t)
        11 -> (source as ElecBillScreenHandler).invoke(t)
        12 -> (source as ElecBillScreenHandler).invoke(t)
        13 -> (source as ElecBillScreenHandler).invoke(t)
        14 -> (source as ComponentBindingLambda).invoke(t)
        15 -> (source as EventTracker).invoke(t)
        16 -> (source as ComponentBindingLambda).invoke(t)
        17 -> (source as ActionHandler).invoke(t)
        18 -> (source as (Any?) -> Any?).invoke(t)
        19 -> (source as (Any?) -> Any?).invoke(t)
        20 -> (source as (Any?) -> Any?).invoke(t)
        21 -> (source as BillDataLoader).invoke(t)
        22 -> (source as MultiStepLambda).invoke(t)
        23 -> (source as (Any?) -> Any?).invoke(t)
        24 -> (source as (Any?) -> Any?).invoke(t)
        25 -> (source as ResponseMapper).invoke(t)
        26 -> (source as ResponseMapper).invoke(t)
        27 -> (source as (Any?) -> Any?).invoke(t)
        // Any kind outside 0 to 28, negative ones included, falls to the MultiActionHandler branch
        // below.
        28 -> (source as BillDataLoader).invoke(t)
        else -> (source as MultiActionHandler).invoke(t)
    }
}
