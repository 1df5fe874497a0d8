/*
 * Releases the activity indicator, then publishes the received error code on the owner's errorCode
 * stream.
 */
package app.account.link

class ErrorCodeHandler(private val owner: DiscoverMenuViewModel) : Function2<String, String?, Unit> {
    override fun invoke(code: String, p2: String?) {
        owner.activityIndicator.release()
        owner.streams.errorCode.accept(code)
    }
}
