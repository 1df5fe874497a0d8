/*
 * Forwards each TncApiModel's data to the dashboard's dashboardAem relay, without checking the
 * response code.
 */
package app.dashboard

import com.belvavex.clp_revamp.modules.profile.models.TncApiModel

class TncDataObserver(
    private val dashboard: DashboardInteractor
) : Function1<TncApiModel, Unit> {
    override fun invoke(it: TncApiModel) {
                dashboard.output.dashboardAem.accept(it.data)
    }

}
