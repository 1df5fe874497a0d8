/*
 * Packs several stream callbacks for the bill breakdown presenter into one function object, chosen
 * by the kind fixed at construction. Depending on kind, it reports a notification's error code,
 * shows or hides loading, stores a fetched profile, or builds the profile request. Each kind casts
 * the argument to the type it expects, so a mismatched value throws ClassCastException.
 */
package app.action

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.login.models.ProfileModelResponse
import app.rx.RxUtils

// kind selects which step of the presenter's streams this instance handles
class MultiActionHandler(private val presenter: BillBreakdownViewModel, private val kind: Int) : (Any?) -> Any? {


    /**
     * Kind 4 returns the scheduled profile observable, and every other kind returns Unit.
     */
    override operator fun invoke(dynamicArg0: Any?): Any? {
        when (kind) {
            0 -> {
                // Only error notifications carry an error; onNext and onComplete notifications
                // fall through with nothing reported.
                val error = (dynamicArg0 as io.reactivex.Notification<*>)?.error
                if (error != null) {
                    error.getErrorCode(
                        ErrorCodeConsumer(presenter)
                    )
                }
                return Unit
            }
            1 -> {
                val response = dynamicArg0 as Unit
                presenter!!.activityIndicator.showLoading()

                return Unit
            }
            2 -> {
                val response = dynamicArg0 as ProfileModelResponse
                presenter!!.userInfoService!!.profile = response!!.data
                return Unit
            }
            3 -> {
                val response = dynamicArg0 as Unit
                presenter!!.activityIndicator.showLoading()
                return Unit
            }
            4 -> {
                dynamicArg0 as Unit
                return RxUtils.applySchedulers(
                    presenter.clpServiceV2!!.getProfile(
                        false
                    )
                )
            }
            5 -> {
                val error = dynamicArg0 as io.reactivex.Notification<*>
                presenter!!.activityIndicator.hideLoading()
                return Unit
            }
            else -> {
                val error = dynamicArg0 as io.reactivex.Notification<*>
                presenter!!.activityIndicator.hideLoading()
                return Unit
            }
        }
    }
}
