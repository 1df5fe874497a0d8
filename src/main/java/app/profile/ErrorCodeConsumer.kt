/*
 * Passes an error code to the nickname view model's errorCode relay and drops the message.
 */
package app.profile

class ErrorCodeConsumer(private val presenter: NicknameViewModel): (String, String) -> Unit {
    override fun invoke(code: String, message: String) {
        presenter.output.errorCode.accept(code)
    }
}
