package app.account.link

class CodeNumberAction(private val owner: DiscoverMenuViewModel) : (Any?, Any?) -> Any? {
    override fun invoke(code: Any?, unused: Any?): Any? {
        // A code that is not numeric becomes null and is still emitted. A null code fails the
        // cast.
        owner.streams.responseCode.accept((code as String).toIntOrNull())
        return Unit
    }
}
