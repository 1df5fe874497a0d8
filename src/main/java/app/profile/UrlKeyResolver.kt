package app.profile

/** Resolves a URL by key via the common interactor. */
class UrlKeyResolver(private val presenter: ProfileViewModel) : (String) -> Any {
    /**
     * Returns whatever getClpUrl yields for the key, typed as Any.
     */
    override fun invoke(it: String): Any = presenter.clpCommonInteractor.getClpUrl(it)
}
