package app.movein.callbacks

// ScreenActionLambda's kinds 18 (AccountListPresenter.listRefresher), 19 (BillingSummaryCAModel.loadAmendedStatus /
// loadEstimatedStatus) and 25 (accountsearch.AccountSearchErrorHandler), written for another version; nothing builds these
// kinds. Moved verbatim out of the hub; this file stays out of the build
// (notes/left-out.md).

import accountsearch.AccountSearchErrorHandler
import accountsearch.AccountSearchViewModel
import app.billing.flow.AccountListPresenter
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.billing.models.BillingTagInfoModel
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

class ScreenActionLambdaOtherVersion(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        18 -> {
            val s = target as AccountListPresenter
            // No refresh is started while a load is already running.
            if (!s.isLoading) {
                s.listRefresher.refresh()
            }
            Unit
        }
        19 -> {
            val tagList = p1 as List<BillingTagInfoModel>
            val billSummaryList = target as List<BillingSummaryCAModel>

            // Every tag is compared with every summary, so the cost is tags times summaries. If a
            // ca appears twice in tagList, the later tag's values stay. Summaries with no matching
            // tag keep their flags.
            tagList.forEach { tagInfo ->
                billSummaryList.forEach { billSummary ->
                    if (tagInfo.ca == billSummary.ca) {
                        billSummary.amendedStatus = tagInfo.amended
                        billSummary.loadAmendedStatus = true
                        billSummary.estimatedStatus = tagInfo.estimated
                        billSummary.loadEstimatedStatus = true
                    }
                }
            }
        }
        25 -> {
            val s = target as AccountSearchViewModel
            (p1 as Notification<*>).error?.getErrorCode(
                AccountSearchErrorHandler(s),
            )
            Unit
        }
        else -> Unit
    }
}
