package errorhandler

/** A screen's own handling of errors, tried by BaseErrorHandler; true when it handled the error. */
interface CustomErrorHandler {
    fun handleError(error: Throwable): Boolean
}
