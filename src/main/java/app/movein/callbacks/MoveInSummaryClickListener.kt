/*
 * Handles clicks on the move-in summary screen by mode. Mode 0 logs a pending-item analytics
 * event, 1 asks to close the page, 2 logs a back event and pops the route, and any other mode
 * submits on the screen's executor.
 */
package app.movein.callbacks

import android.view.View
import analytics.event.BackPageEvent
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.movein.screens.MoveInSummaryScreen
import app.analytics.ResidentialTracker
import analytics.event.Tracking

class MoveInSummaryClickListener(
    private val screen: MoveInSummaryScreen,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val text = screen.binding.codeView.text
                // The event name comes from matching the code view text against three localized
                // strings; any other text logs nothing.
                when (text) {
                    LanguageStrings.getString(R.string.file_miId) -> {
                        ResidentialTracker.track(screen.analyticsScreen, "pending_doc")
                    }

                    LanguageStrings.getString(R.string.optional_id) -> {
                        ResidentialTracker.track(screen.analyticsScreen, "pending_id")
                    }

                    LanguageStrings.getString(R.string.miId_file) -> {
                        ResidentialTracker.track(screen.analyticsScreen, "pending_id_doc")
                    }
                }
            }

            1 -> screen.showClosePageDialog(ResetLinkCheckAction(screen))
            2 -> {
                // Without a page event the back event is skipped, but the pop still happens.
                screen.pageEvent?.let {
                    Tracking.track(BackPageEvent(it.pageCategory,it.pageId,it.pageName))
                }
                screen.router.pop()
            }

            else -> screen.executor.execute(MoveInSubmitAction(screen))
        }
    }
}
