package flow

import app.billing.flow.AccountListPresenter
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar

/**
 * The next button of the print account picker: asks for the date range of the selected account's records
 * (showCalendarViewDialog: start, end, account). The range offered is the last two years up to today; without a
 * selected account nothing happens.
 */
class NextClickHandler(val presenter: AccountListPresenter, val disposeBag: CompositeDisposable) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val account = presenter.output.selectedAccount.value as? BillingAccountModel ?: return
        val end = Calendar.getInstance()
        val start = (end.clone() as Calendar).apply { add(Calendar.YEAR, -2) }
        val day = { c: Calendar -> java.text.SimpleDateFormat("yyyyMMdd").format(c.time).toLong() } // the dialog and the print step read yyyyMMdd
        presenter.output.showCalendarViewDialog.accept(Triple(day(start), day(end), account.ca ?: ""))
    }
}
