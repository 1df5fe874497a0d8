/*
 * Chooses a handler by kind. Kind 0 passes ErrorCodeHandler2 to getErrorCode on a notification's
 * error, if there is one. Any other kind hides the owner's activity indicator.
 */
package app.dashboard

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.fit.models.FitLetterModelResponse
import io.reactivex.Notification

class ResponseErrorHandler(
    private val owner: FitViewModel,
    private val kind: Int,
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> (value as Notification<*>).error?.getErrorCode(ErrorCodeHandler2(owner))
            else -> {
                value as FitLetterModelResponse
                owner.activityIndicator.hide()
            }
        }
    }
}
