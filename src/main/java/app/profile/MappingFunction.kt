/*
 * Adapts an untyped object holding a one-argument Kotlin function into an RxJava Function. apply
 * picks the function type to cast to by index and calls it on the incoming value. Most indices
 * expect a lambda returning an ObservableSource; a few expect a List, a Pair, a response model, or
 * a Unit lambda. The flatMap extension passes each upstream item through apply and treats the
 * result as an ObservableSource. Because of erasure, the cast does not check the lambda's result
 * type.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.EBillingCheckEmailResponse
import com.belvavex.clp_revamp.modules.profile.models.EBillingGetEmailsResponse
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import kotlin.jvm.internal.Lambda

// Adapts a Kotlin lambda to an Rx Function; the index selects the result type the lambda yields
class MappingFunction(val obj: Any, val index: Int) : Function<Any, Any>{
    /**
     * The cast is redone on every call; if obj is not a one-argument function, apply throws
     * ClassCastException whatever the index.
     */
    override fun apply(t: Any): Any {
        when(index){
            // Index 0 yields a List rather than an ObservableSource, so passing a mapper with this
            // index to the flatMap extension below fails at that extension's cast.
            0-> return (obj as (t: Any)->List<*>)(t)
            1-> return (obj as (t: Any)->ObservableSource<*>)(t)
            2-> return (obj as (t: Any)->ObservableSource<*>)(t)
            3-> return (obj as (t: Any)->ObservableSource<*>)(t)
            4-> return (obj as (t: Any)->ObservableSource<*>)(t)
            // the lambda's result is ignored, the mapping always yields true
            5-> { (obj as (t: Any)->Unit)(t); return true }
            6-> return (obj as (t: Any)->ObservableSource<*>)(t)
            // Index 7 yields a Pair, and indices 14 and 17 yield the e-billing response models, so
            // these too fail the flatMap extension's ObservableSource cast.
            7-> return (obj as (t: Any)->Pair<*, *>)(t)
            8-> return (obj as (t: Any)->ObservableSource<*>)(t)
            9-> return (obj as (t: Any)->ObservableSource<*>)(t)
            10-> return (obj as (t: Any)->ObservableSource<*>)(t)
            11-> return (obj as (t: Any)->ObservableSource<*>)(t)
            12-> return (obj as (t: Any)->ObservableSource<*>)(t)
            13-> return (obj as (t: Any)->ObservableSource<*>)(t)
            14-> return (obj as (t: Any)->EBillingGetEmailsResponse)(t)
            15-> return (obj as (t: Any)->ObservableSource<*>)(t)
            16-> return (obj as (t: Any)->ObservableSource<*>)(t)
            17-> return (obj as (t: Any)->EBillingCheckEmailResponse)(t)
            18-> return (obj as (t: Any)->ObservableSource<*>)(t)
            19-> return (obj as (t: Any)->ObservableSource<*>)(t)
            20-> return (obj as (t: Any)->ObservableSource<*>)(t)
            21-> return (obj as (t: Any)->ObservableSource<*>)(t)
            22-> return (obj as (t: Any)->ObservableSource<*>)(t)
            23-> return (obj as (t: Any)->ObservableSource<*>)(t)
            24-> return (obj as (t: Any)->ObservableSource<*>)(t)
            25-> return (obj as (t: Any)->ObservableSource<*>)(t)
            26-> return (obj as (t: Any)->ObservableSource<*>)(t)
            27-> return (obj as (t: Any)->ObservableSource<*>)(t)
            // Any index outside 0 to 28, negatives included, is treated the same as 28.
            28-> return (obj as (t: Any)->ObservableSource<*>)(t)
            else -> return (obj as (t: Any)->ObservableSource<*>)(t)
        }
    }
}

/** flatMap through the adapter: its lambdas at the request indices return an ObservableSource. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> io.reactivex.Observable<T>.flatMap(mapper: MappingFunction): io.reactivex.Observable<Any> =
    flatMap { value: T -> mapper.apply(value) as ObservableSource<Any> }
