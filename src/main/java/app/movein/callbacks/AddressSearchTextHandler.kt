/*
 * Handles a change in the address search text. Text shorter than the minimum from
 * ClpUtils.startSearchLength returns at once; otherwise the text is stored as the screen's
 * searchKeyword. Cached floor and unit results are then restored when the text equals
 * lastSearchKeyword, and refreshFloorUnitSearch runs in every other case.
 */
package app.movein.callbacks

import android.text.Editable
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.movein.screens.SelectAddressSuperScreen

class AddressSearchTextHandler(
    private val editable: Editable?,
    private val searchScreen: SelectAddressSuperScreen
) : Function0<Unit> {
    override fun invoke() {
        val minSearchSize = ClpUtils.startSearchLength(editable.toString())
        // A null editable counts as length 0, so it passes only when the minimum is 0 or less.
        val searchText = editable.let { if ((it?.length ?: 0) >= minSearchSize) it.toString() else null } ?: return
        searchScreen.searchKeyword = searchText
        // Cached results are reused only when the text exactly equals lastSearchKeyword; any other
        // text starts a new search.
        if ((searchScreen.lastSearchKeyword.length > 0 || searchScreen.hasCachedSearch) == true) {
            val compareText = searchText
            val compareTextWith = searchScreen.lastSearchKeyword
            val result = compareText.takeIf { it == compareTextWith }
            if (result != null) {
                // Same keyword as the last search: restore the cached results
                searchScreen.floorUnitSearchListAdapter.setData(searchScreen.cachedSearchResults)
                searchScreen.floorUnitSearchListAdapter.setSelectedId(searchScreen.cachedSelectedId)
            } else {
                searchScreen.refreshFloorUnitSearch()
            }
        } else {
            searchScreen.refreshFloorUnitSearch()
        }
    }
}
