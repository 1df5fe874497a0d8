/*
 * Pushes the error code to TransactionHistoryViewModel's showError relay and drops the message.
 */
package app.billing.flow

internal class SelfSelectedDateErrorHandler(private val owner: TransactionHistoryViewModel) :
    Function2<String, String, kotlin.Unit> {
    override fun invoke(code: String, message: String) {
        owner.output.showError.accept(code)
    }
}
