/*
 * Closed set of error kinds, each with a default event id and name; callers may override either
 * one.
 */
package analytics.event

sealed class ErrorType(val eventId: String, val eventName: String) {
    class OtpErrorType(
        eventId: String = "khkBey",
        eventName: String = "otp_error"
    ) : ErrorType(eventId, eventName)

    class AppErrorType(
        eventId: String = "itpQyI",
        eventName: String = "app_error"
    ) : ErrorType(eventId, eventName)
}
