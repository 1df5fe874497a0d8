/*
 * Runs one of several callbacks for MoveInAddressViewModel, picked by the mode given at
 * construction. Modes 0, 2 and 7 acquire the activity indicator. Modes 1, 4 and 5 release it and
 * pass any notification error to getErrorCode, while mode 6 only reports the code. Any other mode
 * treats the input as a CheckIdentityStatusResponse and copies its data into userInfoService.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.login.models.CheckIdentityStatusResponse
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import io.reactivex.Notification
import app.rx.RxUtils

// One callback per mode; modes 3 and 8 return the materialized status request.
class ResultHandler(
    val host: MoveInAddressViewModel,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> host.activityIndicator.acquire()
            1 -> {
                // A null input still releases the indicator and reports nothing.
                val notification = o as Notification<*>?
                val b = host
                b.activityIndicator.release()
                if (notification != null) {
                    val error = notification.error
                    if (error != null) {
                        error.getErrorCode(CodeSubscriber(b))
                    }
                }
            }
            2 -> host.activityIndicator.acquire()
            3 -> return RxUtils.applyIoSchedulers(host.clpServiceV2.checkMoveInIdentityStatus()).materialize()
            4 -> {
                val notification = o as Notification<*>?
                val b = host
                b.activityIndicator.release()
                if (notification != null) {
                    val error = notification.error
                    if (error != null) {
                        // Sends the whole error to output.error rather than only its code.
                        error.getErrorCode(ErrorNotifier(b, notification))
                    }
                }
            }
            5 -> {
                // This non-null cast fails on a null input, unlike modes 1 and 4.
                val notification = o as Notification<*>
                val b = host
                b.activityIndicator.release()
                notification.error?.getErrorCode(CodeSubscriber(b))
            }
            6 -> (o as Notification<*>).error?.getErrorCode(CodeSubscriber(host))
            7 -> host.activityIndicator.acquire()
            8 -> return RxUtils.applyIoSchedulers(host.clpServiceV2.checkMoveInIdentityStatus()).materialize()
            else -> {
                // Reached by any mode outside 0 to 8.
                val response = o as CheckIdentityStatusResponse
                val status = response.code?.toInt()
                val data = response.data
                val b = host
                // The shared moveInRequest is changed in place, and null data sets both flags to
                // null.
                val request: MoveInRequestModel = b.userInfoService.moveInRequest
                request.inVerifyProcess = data?.inVerifyProcess
                request.bpVerified = data?.bpVerified
                b.userInfoService.identityStatus = response.data
            }
        }
        // Every mode except 3 and 8 returns Unit.
        return Unit
    }
}
