/*
 * Hands the received string to updateEmail on the view model, with first argument 0.
 */
package app.profile

import kotlin.jvm.internal.Lambda

class ShowMessageLambda(private val viewModel: BillingEmailViewModel2) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(p1: String) {
        viewModel.updateEmail(0, p1)
    }
}
