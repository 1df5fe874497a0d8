/*
 * Selects one step of the submit flow by kind: hide the activity indicator, fetch EEUS data as a
 * materialized stream, or pass a Notification's error to getErrorCode with an error-message
 * lambda.
 */
package app.cytador

import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification
import kotlin.jvm.internal.Lambda

class SubmitResultLambda(val owner: EEUSApplicationViewModel, val kind: Int) : Lambda<Any>(1), Function1<Any, Any> {
    override operator fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                owner.activityIndicator.hide()
                Unit
            }
            1 -> {
                val service = owner.clpService
                // materialize turns items, errors and completion into Notification values, so a
                // failed fetch reaches kinds 2 and 3 as data instead of ending the stream.
                RxUtils.applySchedulers(service.fetchEeusData()).materialize()
            }
            2 -> {
                val err = (p1 as Notification<*>).error
                // onNext and onComplete notifications carry no error, so nothing is done for them.
                if (err != null) {
                    err.getErrorCode(ErrorMessageLambda(owner))
                }
                Unit
            }
            else -> {
                val err = (p1 as Notification<*>).error
                if (err != null) {
                    err.getErrorCode(ErrorLogLambda(owner))
                }
                Unit
            }
        }
    }
}
