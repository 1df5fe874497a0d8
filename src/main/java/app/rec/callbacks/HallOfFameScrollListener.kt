/*
 * Keeps the screen's page index and page-number label in step with the item PagerSnapHelper has
 * snapped to while scrolling.
 */
package app.rec.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.belvavex.clp_revamp.modules.rec.screens.HallOfFameScreen

/**
 * 捲動時記錄目前吸附的位置並更新頁碼
 */
class HallOfFameScrollListener(
    private val snapHelper: PagerSnapHelper,
    private val layoutManager: LinearLayoutManager,
    private val screen: HallOfFameScreen
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // When no view is snapped, the index and label stay as they were.
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        screen.pageIndex = position
        // The label is one-based: position 0 shows "1".
        screen.hallOfFameBinding.pageNumberTv.text = (screen.pageIndex + 1).toString()
    }
}
