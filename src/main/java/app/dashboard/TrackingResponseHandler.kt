/*
 * Publishes a tracking progress response's data to dataSource only on code 200; responses with
 * other codes are dropped.
 */
package app.dashboard

import com.belvavex.clp_revamp.modules.fit.models.FitTrackingProgressResponse

class TrackingResponseHandler(
    val presenter: FitTrackingInteractor

) : Function1<FitTrackingProgressResponse, Unit> {
    override fun invoke(it: FitTrackingProgressResponse) {
        if (it.code == 200) {
            presenter.output.dataSource.accept(it.data)
        }
    }

}
