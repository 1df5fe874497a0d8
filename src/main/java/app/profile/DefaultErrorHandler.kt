/*
 * Turns any throwable into the default error code on the view model's error-message output,
 * whatever the error was.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.ErrorCode

internal class DefaultErrorHandler(
    private val viewModel: PersonalInfoViewModel,
) : Function1<Throwable, Unit> {
    public override fun invoke(p1: Throwable) {
        viewModel.output.errorMessage.accept(ErrorCode.DefaultError.code)
    }
}
