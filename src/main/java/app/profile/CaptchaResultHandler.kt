/*
 * Tests whether a pair's second element, cast to String, passes the view model's NotEmpty check.
 */
package app.profile

import kotlin.jvm.internal.Lambda

class CaptchaResultHandler(private val viewModel: AccountManageViewModel) : Lambda<Boolean>(1), Function1<Pair<*, *>, Boolean> {
    override fun invoke(it: Pair<*, *>) = viewModel.validate(it.second as String, CaValidationType.NotEmpty).isValid
}
