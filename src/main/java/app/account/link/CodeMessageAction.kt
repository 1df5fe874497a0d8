package app.account.link

class CodeMessageAction(private val owner: DiscoverMenuViewModel) : (Any?, Any?) -> Any? {
    override fun invoke(code: Any?, unused: Any?): Any? {
        // The second argument is ignored, and the code string is forwarded without parsing.
        owner.streams.errorCode.accept(code as String)
        return Unit
    }
}
