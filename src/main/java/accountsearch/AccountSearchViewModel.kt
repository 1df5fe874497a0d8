package accountsearch

import app.dorrinor.ViewModelDispatcher
import com.belvavex.clp_revamp.modules.login.models.CasItem
import io.reactivex.Observable
import app.navigation.MainRouter
import app.relay.ValueRelay
import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * ViewModel for account search. Handles searching, pagination, and input/output streams.
 *
 * @property router MainRouter for navigation (currently unused)
 */
class AccountSearchViewModel(router: MainRouter) : ViewModelDispatcher() {
    val output: Output = Output(
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        BehaviorRelay.create()
    )


    /**
     * Filters and paginates the account list based on the search words and page.
     * @param page Current page (1-based)
     * @param searchWords Search string
     */
    fun search(page: Int, searchWords: String) {
        // Searches filter the full list last published to totalAccountList; if none has been
        // published yet, nothing is emitted.
        val totalList = output.totalAccountList.value
        if (totalList != null) {
            val filteredList: MutableList<CasItem> = ArrayList()
            for (casItem in totalList) {
                // An empty search matches every account; otherwise ca must equal the search string
                // exactly, case included.
                if (searchWords.length == 0 || casItem.ca == searchWords) filteredList.add(casItem)
            }
            // publish the requested page of matches and the total number of matches
            output.showAccountList.accept(paginate(page, filteredList).toMutableList())
            // The size counts all matches, not just the shown page.
            output.showTotalListSize.accept(filteredList.size)
        }
    }

    data class Input(
        var triggerAction: Observable<List<CasItem>> = Observable.empty(),
        var searchAction: Observable<String> = Observable.empty()
    )

    data class Output(
        val showAccountList: ValueRelay<List<CasItem>>,
        val totalAccountList: ValueRelay<List<CasItem>>,
        val showTotalListSize: ValueRelay<Int>)

    companion object {
        /**
         * paginate list according to page; lists of at most one page are returned unchanged
         * @param pageNo currently selected page
         * @param totalList pre pagination list
         * @return paginated list
         */
        @JvmStatic
        fun paginate(pageNo: Int, totalList: List<CasItem>): List<CasItem> {
            // Pages hold 5 items. With 12 items, page 2 is indices 5 to 9 and page 3 is indices 10
            // and 11.
            val pageLimit = 5
            return if (totalList.size > pageLimit) {
                // Above 5 items, pageNo must be at least 1 and no later than the last page, or
                // subList throws IndexOutOfBoundsException.
                if (totalList.size > pageLimit * pageNo) {
                    totalList.subList((pageNo - 1) * pageLimit, pageNo * pageLimit)
                } else
                    totalList.subList((pageNo - 1) * pageLimit, totalList.size)
            } else
                totalList
        }
    }
}
