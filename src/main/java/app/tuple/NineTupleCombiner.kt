package app.tuple

import app.dialog.NineTuple
import io.reactivex.functions.Function9

/** Zips nine values into a NineTuple, in argument order. */
class NineTupleCombiner : Function9<Any, Any, Any, Any, Any, Any, Any, Any, Any, NineTuple> {
    override fun apply(p1: Any, p2: Any, p3: Any, p4: Any, p5: Any, p6: Any, p7: Any, p8: Any, p9: Any): NineTuple =
        NineTuple(p1, p2, p3, p4, p5, p6, p7, p8, p9)

    companion object {
        val instance = NineTupleCombiner()
    }
}
