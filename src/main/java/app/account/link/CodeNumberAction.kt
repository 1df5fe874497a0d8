package app.account.link

class CodeNumberAction(private val owner: DiscoverMenuViewModel) : (Any?, Any?) -> Unit {
    override fun invoke(code: Any?, unused: Any?) {
        // A code that is not numeric is not emitted (a relay takes no null). A null code fails the
        // cast.
        owner.streams.responseCode.accept((code as String).toIntOrNull() ?: return)
    }
}
