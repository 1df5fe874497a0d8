/*
 * Handles the Hall of Fame buttons. Back pops the router, and search passes the screen's current
 * text and dispose bag to HallOfFameViewModel. The paging buttons move pageIndex through the
 * adapter's items, scroll the list, update the subtitle and highlight the item.
 */
package app.rec.callbacks

import android.view.View
import app.co2.HallOfFameViewModel
import com.belvavex.clp_revamp.modules.rec.screens.HallOfFameScreen

/**
 * Click handler for [HallOfFameScreen]; [action] selects the button:
 * 0 goes back, 1 searches, 2 moves to the previous page, anything else to the next page.
 */
class HallOfFameClickListener(
    private val screen: HallOfFameScreen,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                screen.router.pop()
            }
            1 -> {
                HallOfFameViewModel.searchHallOfFame(screen.viewModel, screen.currentText, screen.disposeBag)
            }
            2 -> {
                // Stops at the first item, so pageIndex only goes down while it is above 0.
                if (screen.pageIndex > 0) {
                    screen.pageIndex--
                    screen.hallOfFameBinding.listView.smoothScrollToPosition(screen.pageIndex)
                    (screen.hallOfFameBinding.subtitleText).text = (screen.pageIndex + 1).toString()
                    screen.highlightItem(screen.pageIndex)
                }
            }
            else -> {
                // Stops at the last index, size - 1; with an empty adapter the bound is -1 and
                // nothing moves.
                if (screen.pageIndex < screen.adapter.items.size - 1) {
                    screen.pageIndex++
                    screen.hallOfFameBinding.listView.smoothScrollToPosition(screen.pageIndex)
                    (screen.hallOfFameBinding.subtitleText).text = (screen.pageIndex + 1).toString()
                    screen.highlightItem(screen.pageIndex)
                }
            }
        }
    }
}
