/*
 * Posts the second argument, or an empty string for null, to errorMessages; ignores the first.
 */
package app.cytador

import kotlin.jvm.internal.Lambda

class ErrorMessageLambda(val owner: EEUSApplicationViewModel) : Lambda<Unit>(2), Function2<String, String?, Unit> {
    override operator fun invoke(p1: String, p2: String?) {
        owner.output.errorMessages.accept(p2.orEmpty())
    }
}
