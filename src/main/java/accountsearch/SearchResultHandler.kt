package accountsearch

import com.belvavex.clp_revamp.modules.login.models.CasItem

/** Handles updating the view model's output streams with the search results. */
class SearchResultHandler(val viewModel: AccountSearchViewModel) :
    (List<CasItem>) -> Unit {
    override fun invoke(result: List<CasItem>) {
        val PAGE_NUMBER: Int = 1
        // The full list is stored first so later searches filter this result, and the display
        // resets to page 1.
        viewModel.output.totalAccountList.accept(result)
        viewModel.output.showTotalListSize.accept(result.size)
        viewModel.output.showAccountList.accept(AccountSearchViewModel.paginate(PAGE_NUMBER,result).toMutableList())
    }
}
