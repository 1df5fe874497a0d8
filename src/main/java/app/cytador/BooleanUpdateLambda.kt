/*
 * Casts the emitted value to Boolean and pushes it into owner.output.agreeTerms.
 */
package app.cytador

import kotlin.jvm.internal.Lambda

class BooleanUpdateLambda(val owner: EeusApplicationViewModel) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        owner.output.agreeTerms.accept(p1 as Boolean)
    }
}
