/*
 * Forwards the code, cast to String, to the owner's error code stream.
 */
package app.account.link

class CodeMessageAction(private val owner: DiscoverMenuViewModel) : (Any?, Any?) -> Unit {
    override fun invoke(code: Any?, unused: Any?) {
        owner.streams.errorCode.accept(code as String)
    }
}
