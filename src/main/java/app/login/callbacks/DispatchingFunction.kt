/*
 * Lets one RxJava Function class wrap many Kotlin lambdas. apply casts the stored function to a
 * one-argument function and calls it with the incoming item. The case number only chooses the
 * result type named in the cast. Every branch passes the same argument and returns the lambda's
 * result unchanged to the operator holding this Function.
 */
package app.login.callbacks

import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import kotlin.jvm.internal.Lambda

// Adapts a Kotlin lambda to an RxJava Function; caseId tells which result type the lambda yields.
class DispatchingFunction(
    val function: kotlin.Function<*>,
    val caseId: Int,
) : Function<Any, Any?> {

    /**
     * Because of erasure the result type in each cast goes unchecked. A function that is not a
     * Function1 fails at once with ClassCastException. A wrong result type fails only where the
     * caller uses the value.
     */
    override fun apply(t: Any): Any? =
        when (caseId) {
            // Cases 0, 4, 5, 7, 10, 12 and 28 give an ObservableSource, the shape a flatMap-style
            // mapper returns.
            0 -> {
                (function as Function1<Any, ObservableSource<*>>).invoke(t)
            }

            // Cases 1, 2, 3, 8, 9 and 13 through 16 give a Boolean. Their argument and call are
            // the same, so these branches behave alike.
            1 -> {
                (function as Function1<Any, Boolean>).invoke(t)
            }

            2 -> {
                (function as Function1<Any, Boolean>).invoke(t)
            }

            3 -> {
                (function as Function1<Any, Boolean>).invoke(t)
            }

            4 -> {
                (function as Function1<Any, ObservableSource<*>>).invoke(t)
            }

            5 -> {
                (function as Function1<Any, ObservableSource<*>>).invoke(t)
            }

            // Cases 6, 11, 20, 23, 24, 25 and 27 give a Pair.
            6 -> {
                (function as Function1<Any, Pair<*, *>>).invoke(t)
            }

            7 -> {
                (function as Function1<Any, ObservableSource<*>>).invoke(t)
            }

            8 -> {
                (function as Function1<Any, Boolean>).invoke(t)
            }

            9 -> {
                (function as Function1<Any, Boolean>).invoke(t)
            }

            10 -> {
                (function as Function1<Any, ObservableSource<*>>).invoke(t)
            }

            11 -> {
                (function as Function1<Any, Pair<*, *>>).invoke(t)
            }

            12 -> {
                (function as Function1<Any, ObservableSource<*>>).invoke(t)
            }

            13 -> {
                (function as Function1<Any, Boolean>).invoke(t)
            }

            14 -> {
                (function as Function1<Any, Boolean>).invoke(t)
            }

            15 -> {
                (function as Function1<Any, Boolean>).invoke(t)
            }

            16 -> {
                (function as Function1<Any, Boolean>).invoke(t)
            }

            // Case 17 gives Unit, so apply returns Unit rather than null.
            17 -> {
                (function as Function1<Any, Unit>).invoke(t)
            }

            // Cases 18, 21 and 22 give a Triple. Cases 19 and 26 give a String.
            18 -> {
                (function as Function1<Any, Triple<*, *, *>>).invoke(t)
            }

            19 -> {
                (function as Function1<Any, String>).invoke(t)
            }

            20 -> {
                (function as Function1<Any, Pair<*, *>>).invoke(t)
            }

            21 -> {
                (function as Function1<Any, Triple<*, *, *>>).invoke(t)
            }

            22 -> {
                (function as Function1<Any, Triple<*, *, *>>).invoke(t)
            }

            23 -> {
                (function as Function1<Any, Pair<*, *>>).invoke(t)
            }

            24 -> {
                (function as Function1<Any, Pair<*, *>>).invoke(t)
            }

            25 -> {
                (function as Function1<Any, Pair<*, *>>).invoke(t)
            }

            26 -> {
                (function as Function1<Any, String>).invoke(t)
            }

            27 -> {
                (function as Function1<Any, Pair<*, *>>).invoke(t)
            }

            // Any caseId not listed, such as 29 or -1, goes to the else branch and is cast as a
            // Pair-returning lambda.
            28 -> {
                (function as Function1<Any, ObservableSource<*>>).invoke(t)
            }

            else -> {
                (function as Function1<Any, Pair<*, *>>).invoke(t)
            }
        }
}
