/*
 * Passes the url to the home presenter's urlProvider.getClpUrl and returns its result unchanged.
 */
package app.action

class ClpUrlLookup(private val viewModel: HomePresenter) : (String) -> String {
    public override operator fun invoke(url: String): String {
        return viewModel.urlProvider.getClpUrl(url)
    }
}
