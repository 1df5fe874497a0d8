package app.profile

/**
 * EmailCodeCallback forwards a received code to the presenter's output.
 */
class EmailCodeCallback (val viewModel: AccountPresenter): (String, String) -> Unit {
    override fun invoke(code: String, ignored: String) {
        // Only the first argument is forwarded, and the second is dropped.
        viewModel.output.code.accept(code)
    }
}
