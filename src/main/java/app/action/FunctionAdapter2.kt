/*
 * Lets a Kotlin single-argument function be passed where RxJava operators expect a Function. The
 * argument is passed through unchanged, and the kind number fixed at construction only picks the
 * cast applied to the target before it is invoked.
 */
package app.action

import com.belvavex.clp_revamp.modules.home.models.ApplyForServiceResponse
import com.belvavex.clp_revamp.modules.moveout.models.AlraVoConfirmClickModule
import com.belvavex.clp_revamp.modules.moveout.models.MoveOutSummaryClickModule
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

// Adapts a Kotlin function to an Rx Function; the kind tells what the function yields
class FunctionAdapter2(val target: Function1<*, *>, val kind: Int) : Function<Any?, Any?> {
    /**
     * Generic type arguments are erased, so each cast checks only that target is a Function1; the
     * declared result type is not verified here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(it: Any): Any? {
        return when (kind) {
            // Kinds 0 to 9 and 14 treat the result as a list.
            0 -> (target as Function1<Any?, List<*>>).invoke(it)
            1 -> (target as Function1<Any?, List<*>>).invoke(it)
            2 -> (target as Function1<Any?, List<*>>).invoke(it)
            3 -> (target as Function1<Any?, List<*>>).invoke(it)
            4 -> (target as Function1<Any?, List<*>>).invoke(it)
            5 -> (target as Function1<Any?, List<*>>).invoke(it)
            6 -> (target as Function1<Any?, List<*>>).invoke(it)
            7 -> (target as Function1<Any?, List<*>>).invoke(it)
            8 -> (target as Function1<Any?, List<*>>).invoke(it)
            9 -> (target as Function1<Any?, List<*>>).invoke(it)
            // Kinds 10 and 11 yield an ApplyForServiceResponse, and kinds 15, 16 and 18 yield a
            // String.
            10 -> (target as Function1<Any?, ApplyForServiceResponse>).invoke(it)
            11 -> (target as Function1<Any?, ApplyForServiceResponse>).invoke(it)
            // Kinds 12 and 20 yield an ObservableSource, the result shape that flatMap expects.
            12 -> (target as Function1<Any?, ObservableSource<*>>).invoke(it)
            13 -> (target as Function1<Any?, AlraVoConfirmClickModule>).invoke(it)
            14 -> (target as Function1<Any?, List<*>>).invoke(it)
            15 -> (target as Function1<Any?, String>).invoke(it)
            16 -> (target as Function1<Any?, String>).invoke(it)
            17 -> (target as Function1<Any?, MoveOutSummaryClickModule>).invoke(it)
            18 -> (target as Function1<Any?, String>).invoke(it)
            19 -> (target as Function1<Any?, Bodys.CheckMoveInDateReq>).invoke(it)
            20 -> (target as Function1<Any?, ObservableSource<*>>).invoke(it)
            21 -> (target as Function1<Any?, Boolean>).invoke(it)
            // Kinds 22 and 23 run the target only for its effect and return a fixed false, while
            // kind 24 returns a fixed true.
            22 -> { (target as Function1<Any?, Any?>).invoke(it); false }
            23 -> { (target as Function1<Any?, Any?>).invoke(it); false }
            24 -> { (target as Function1<Any?, Any?>).invoke(it); true }
            // Kinds 25 to 28 yield a Pair.
            25 -> (target as Function1<Any?, Pair<*, *>>).invoke(it)
            26 -> (target as Function1<Any?, Pair<*, *>>).invoke(it)
            27 -> (target as Function1<Any?, Pair<*, *>>).invoke(it)
            // Any kind not listed, including negative ones, falls to the else branch and is
            // treated as returning a Boolean.
            28 -> (target as Function1<Any?, Pair<*, *>>).invoke(it)
            else -> (target as Function1<Any?, Boolean>).invoke(it)
        }
    }
}
