/*
 * Error callback that ignores the throwable and always pushes the default error code to the view
 * model's errorCode output.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.ErrorCode
import kotlin.jvm.internal.Lambda

class DefaultErrorLambda(private val viewModel: PersonalInfoViewModel) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        viewModel.output.errorCode.accept(ErrorCode.DefaultError.code)
    }
}
