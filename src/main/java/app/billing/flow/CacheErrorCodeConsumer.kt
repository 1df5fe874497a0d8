package app.billing.flow

/**
 * Forwards the code to the presenter's errorCode output; the message is ignored.
 */
internal class CacheErrorCodeConsumer(private val presenter: CachePresenter) : (String, String?) -> Unit {
    override fun invoke(code: String, message: String?) {
        presenter.output.errorCode.accept(code)
    }
}
