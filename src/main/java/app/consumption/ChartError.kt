/*
 * Sealed Throwable cases for chart errors, each carrying a period or first bill date.
 */
package app.consumption

sealed class ChartError : Throwable() {

    data class InvalidPeriod(val datePeriod: String) : ChartError() {
        /**
         * Prints as Invalid, not InvalidPeriod.
         */
        override fun toString(): String = "Invalid(datePeriod=$datePeriod)"
    }

    data class SystemError(val datePeriod: String) : ChartError()

    data class NotReady(val firstBillDate: String) : ChartError()

}
