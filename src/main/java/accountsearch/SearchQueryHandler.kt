package accountsearch

/** Invokes the view model search method with the provided search string. */
class SearchQueryHandler(val viewModel: AccountSearchViewModel) : (String) -> Unit {
    override fun invoke(search: String) {
        // Each new query starts again from the first page of matches.
        val PAGE_NUMBER:Int = 1
        viewModel.search(PAGE_NUMBER,search)
    }
}
