/*
 * Shows a short toast for a finished download, only when isRun is set: success text when result is
 * true, failure text when it is false or null.
 */
package app.billing.callbacks

import android.widget.Toast
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.GroupBillDownloadResult
import com.belvavex.clp_revamp.modules.billing.screen.GroupBillDetailScreen

class GroupBillDownloadResultHandler(private val screen: GroupBillDetailScreen) : Function1<GroupBillDownloadResult, Unit> {
    override fun invoke(result: GroupBillDownloadResult) {
        // An isRun of false, as in the reset value pushed below, makes the call do nothing.
        if (result.isRun) {
            Toast.makeText(screen.context, if (result.result == true) LanguageStrings.text(2131757188) else LanguageStrings.text(2131757187), Toast.LENGTH_SHORT).show()
            // reset so the result is not shown again
            screen.viewModel.state.downloadResult.accept(GroupBillDownloadResult(false, false, ""))
        }
    }
}
