package app.billing.flow

import io.reactivex.functions.Function

// Adapts the wrapped lambda to an Rx Function; kind selects the lambda's concrete class.
class MappingFunction(private val function: Any, private val kind: Int) : Function<Any,Any?> {
    /**
     * RxJava 2 operators such as map reject a null mapper result, so the wrapped lambdas must
     * return non-null here.
     */
    override fun apply(t: Any): Any? {
        @Suppress("UNCHECKED_CAST")
        val result = (function as (Any) -> Any?).invoke(t)
        // The lambda's result is ignored for kind 18; that mapping always yields false.
        return if (kind == 18) false else result
    }
}
