/*
 * Casts the emitted value to a List and pushes it into addProductList.
 */
package app.cytador

import kotlin.jvm.internal.Lambda

class ListUpdateLambda(val owner: EeusApplicationViewModel) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        owner.output.addProductList.accept(p1 as List<*>)
    }
}
