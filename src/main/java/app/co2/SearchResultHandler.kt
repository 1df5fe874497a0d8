/*
 * Handles materialized search notifications: mode 0 reports an error's code, and any other mode
 * releases the progress overlay.
 */
package app.co2

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.rec.models.HallOfFameItemResponse
import io.reactivex.Notification

class SearchResultHandler(private val viewModel: HallOfFameViewModel, private val mode: Int) : (Any?) -> Unit {
    override operator fun invoke(input: Any?) { when (mode) {
        // Input that is not a Notification throws ClassCastException; value and completion
        // notifications pass through mode 0 without effect.
        0 -> { val notification = input as Notification<*>
            notification.error?.let {
                getErrorCode(it, ErrorCodeHandler(viewModel))
            }
        }
        else -> { val result = input as Notification<*>
            viewModel.activityIndicator.release()
        }
    }
    }
}
