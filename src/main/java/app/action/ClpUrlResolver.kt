/*
 * Same getClpUrl delegation, with non-null assertions on presenter and provider.
 */
package app.action

class ClpUrlResolver(var viewModel: HomePresenter) : (String) -> String {
    public override operator fun invoke(url: String): String {
        return viewModel!!.urlProvider!!.getClpUrl(url)
    }
}
