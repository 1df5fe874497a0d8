/*
 * Performs one of several move-in stream steps, chosen by the caseId fixed at construction, and
 * casts each incoming value to the type that case expects, so a wrong type throws
 * ClassCastException. Error-notification cases read the throwable's error code and hand it to the
 * named handler built around the owner. Other cases show or hide the activity indicator, and cases
 * 2 and 7 return new requests for the caller to chain. Any caseId outside 0 to 12 hides the
 * indicator.
 */
package movein.flow

import movein.MoveInViewModel

import app.rx.ioThread
import app.rx.mainThread
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

class RouterActionHandler(
    private val owner: MoveInViewModel,
    private val caseId: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any {
        return when (caseId) {
            // Only an error notification reaches the error-code reader; value and completion
            // notifications do nothing and still yield Unit.
            0 -> {
                (value as Notification<*>)
                    .error
                    ?.let {
                            onError ->
                        onError.getErrorCode(EmptyListConsumer(owner))
                    }
                Unit
            }

            1 -> {
                value as String
                owner.activityIndicator.hide()
            }

            // Returns a stream instead of acting: the system date request, with errors forwarded
            // to the error relay and each notification mapped to a date, 0 on failure.
            2 -> {
                value as String
                owner.clpServiceV2
                    .getSystemDate()
                    .ioThread()
                    .materialize()
                    .doOnNext(ErrorRelay(owner))
                    .mainThread()
                    .map(ClickHandler.defaultInstance)
            }

            // Cases 3 and 4 behave the same, showing the indicator for any notification.
            3 -> {
                value as Notification<*>
                owner.activityIndicator.show()
            }

            4 -> {
                value as Notification<*>
                owner.activityIndicator.show()
            }

            // Same as case 0, but the error code goes to EmptyListEmitter.
            5 -> {
                (value as Notification<*>)
                    .error
                    ?.let {
                            onError ->
                        onError.getErrorCode(EmptyListEmitter(owner))
                    }
                Unit
            }

            6 -> {
                value as String
                owner.activityIndicator.hide()
            }

            // Returns the CSRF token request on the IO thread without materializing, so its
            // failures reach the subscriber as stream errors.
            7 -> {
                value as String
                owner.clpServiceV2
                    .getMoveInCsrfToken()
                    .ioThread()
            }

            // Cases 8 to 11 differ from case 0 only in the handler that receives the error code.
            8 -> {
                (value as Notification<*>)
                    .error
                    ?.let {
                            onError ->
                        onError.getErrorCode(OptionIllegalHandler(owner))
                    }
                Unit
            }

            9 -> {
                (value as Notification<*>)
                    .error
                    ?.let {
                        onError ->
                        onError.getErrorCode(ErrorCodeConsumer(owner))
                    }
                Unit
            }

            10 -> {
                (value as Notification<*>)
                    .error
                    ?.let {
                        onError ->
                        onError.getErrorCode(ErrorCodeForwarder(owner))
                    }
                Unit
            }

            11 -> {
                (value as Notification<*>)
                    .error
                    ?.let {
                        onError ->
                        onError.getErrorCode(FloorSearchResetAction(owner))
                    }
                Unit
            }

            12 -> {
                // Case 12 expects Unit, while the else branch, like cases 1 and 6, expects a
                // String.
                value as Unit
                owner.activityIndicator.hide()
            }

            else -> {
                value as String
                owner.activityIndicator.hide()
            }
        }
    }
}

/** The error code readers of this handler take a non-null message ("" when there is none). */
private fun Throwable.getErrorCode(call: (String, String) -> Unit) = getErrorCode { code, message -> call(code, message ?: "") }

/** The system date of the date request (0 when the request failed). */
private object ClickHandler {
    val defaultInstance = io.reactivex.functions.Function<Notification<com.belvavex.clp_revamp.modules.movein.models.MoveInDateResponse>, Long> {
        // Error and completion notifications carry no value, so they map to 0L, as does a response
        // with null data.
        it.value?.data ?: 0L
    }
}
