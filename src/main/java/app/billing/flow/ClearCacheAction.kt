package app.billing.flow

/**
 * Pops the current route from the view model's router; the Unit input is ignored.
 */
internal class ClearCacheAction(private val viewModel: AccountFilterViewModel) : (Unit) -> Unit {

    override fun invoke(value: Unit) {
        viewModel.router.pop()
    }
}
