/*
 * Casts the emitted value to String and pushes it into contactConfirmEmail; a null throws.
 */
package app.cytador

import kotlin.jvm.internal.Lambda

class PhoneFieldLambda(val owner: EeusApplicationViewModel) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        owner.output.contactConfirmEmail.accept(p1 as String)
    }
}
