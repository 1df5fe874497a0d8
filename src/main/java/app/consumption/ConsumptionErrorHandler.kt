/*
 * Handles the error inside a notification; a null notification, or one with no error, does
 * nothing. An error matching consumptionNoDataCodes first puts the saving section into its no-data
 * error state. Every error, matched or not, is then pushed to the errors relay.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorUtils
import com.belvavex.clp_revamp.modules.common.errors.isClpError as isClpErrorArray
import io.reactivex.Notification

class ConsumptionErrorHandler(
    private val presenter: SavingViewModel
) : (Notification<*>?) -> Unit {
    override fun invoke(view: Notification<*>?) {
        view?.error?.let { error ->
            if (error.isClpErrorArray(ClpErrorUtils.consumptionNoDataCodes)) {
                presenter.output.consumptionSaving.accept(
                    SectionComponent.ConsumptionSaving(
                        ConsumptionResult.ErrorResult(NoFailure.DEFAULT)
                    )
                )
            }
            presenter.output.errors.accept(error)
        }
    }
}
