/*
 * Casts each incoming value to a List and pushes it unchanged onto the owner's output list
 * subject.
 */
package melvenor

import kotlin.jvm.internal.Lambda

class ForwardListLambda(private val owner: MelveNorViewModel) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val list = p1 as List<*>
        owner.output.listSubject.accept(list)
    }
}
