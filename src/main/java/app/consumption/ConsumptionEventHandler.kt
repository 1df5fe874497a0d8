/*
 * Runs one of several callbacks chosen by caseId, so a single class can serve several steps of the
 * consumption-history stream. Cases 0, 2 and 5 show the activity indicator and case 1 hides it,
 * but only on the first load. Cases 3 and 4, and any other caseId, pass a notification's error to
 * getErrorCode, each with a different handler. Case 6 starts the history fetch for the given
 * string and materializes it into notifications.
 */
package app.consumption

import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

internal class ConsumptionEventHandler(private val viewModel: ConsumptionHistoryViewModel,
                                       private val caseId: Int) : (Any?) -> Any {
    override fun invoke(it: Any?): Any = when (this.caseId) {
        0 -> {
            if (this.viewModel.firstLoad) {
                this.viewModel.activityIndicator.show()
            }

            Unit
        }
        1 -> {
            if (this.viewModel.firstLoad) {
                this.viewModel.activityIndicator.hide()
            }

            Unit
        }
        2 -> {
            if (this.viewModel.firstLoad) {
                this.viewModel.activityIndicator.show()
            }

            Unit
        }
        3 -> {
            (it as Notification<*>?)?.let { notification ->
                notification.error?.run {
                    getErrorCode(
                        this,
                        ProfileSubmitHandler(
                            this@ConsumptionEventHandler.viewModel,
                            notification
                        )
                    )
                }
            }

            Unit
        }
        4 -> {
            // Unlike case 3 and the else branch, this cast is non-null, so a null input throws
            // here.
            val notification = it as Notification<*>
            notification.error?.run {
                getErrorCode(
                    this,
                    LoginInteractor(
                        this@ConsumptionEventHandler.viewModel,
                        notification
                    )
                )
            }

            Unit
        }
        5 -> {
            if (this.viewModel.firstLoad) {
                this.viewModel.activityIndicator.show()
            }

            Unit
        }
        // Materialized so that failures arrive as notification values instead of ending the
        // stream. The String cast throws for any other input.
        6 -> RxUtils.applySchedulers(this.viewModel.apiService.fetchConsumptionHistory(it as String))
            .materialize()
        else -> {
            (it as Notification<*>?)?.let { notification ->
                notification.error?.run {
                    getErrorCode(this, BillingPresenter2(this@ConsumptionEventHandler.viewModel, notification))
                }
            }

            Unit
        }
    }
}
