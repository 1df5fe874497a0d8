/*
 * Failure case signalling no error, with one shared instance kept in DEFAULT.
 */
package app.consumption

class NoFailure: ConsumptionFailure() {
    companion object {
        val DEFAULT = NoFailure()
    }
}
