/*
 * Compares a confirm-email value with the current contactEmail and pushes true to
 * showConfirmEmailErrorTip when they differ.
 */
package app.cytador

import kotlin.jvm.internal.Lambda

class DirtyCheckLambda(val owner: EeusApplicationViewModel) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        val confirmEmail = p1 as String?
        owner.output.showConfirmEmailErrorTip.accept(confirmEmail != owner.output.contactEmail.value)
    }
}
