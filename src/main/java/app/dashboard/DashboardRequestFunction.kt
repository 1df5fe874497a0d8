package app.dashboard

import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.disposables.CompositeDisposable

class DashboardRequestFunction(
    private val presenter: DashboardViewModel,
    private val disposable: CompositeDisposable

)  : Function1<Triple<String, String, String>, Unit> {
    override fun invoke(p: Triple<String, String, String>) {
        // Triple order is caId, locationId, date; the date is third, not second.
        val requestBody = Bodys.DashboardRequest(
            caId = p.first, date = p.third,
            locationId = p.second
        )

        presenter.loadDashboard(disposable, requestBody)
    }

}
