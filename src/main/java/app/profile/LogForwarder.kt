/*
 * Casts each value to String and passes it to updateField with 5.
 */
package app.profile

class LogForwarder(private val logger: BillingEmailViewModel2) : (Any?) -> Unit {

    override fun invoke(e: Any?) {
        logger.updateField(5, e as String)
    }

}
