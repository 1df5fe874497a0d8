/*
 * Shared one-argument function object that ignores its Unit argument and does nothing.
 */
package app.moveout.refund

import kotlin.jvm.internal.Lambda

object UnitLambda : Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
    }
}
