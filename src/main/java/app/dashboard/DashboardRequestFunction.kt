package app.dashboard

import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.disposables.CompositeDisposable

class DashboardRequestFunction(
    private val presenter: DashboardViewModel,
    private val disposable: CompositeDisposable

)  : Function1<Triple<String, String, String>, Unit> {
    override fun invoke(p: Triple<String, String, String>) {
        // Triple order is mode (chart tab), CA number, date; the date is third, not second.
        val requestBody = Bodys.DashboardRequest(
            mode = p.first, startDate = p.third,
            caNo = p.second
        )

        presenter.loadDashboard(disposable, requestBody)
    }

}
