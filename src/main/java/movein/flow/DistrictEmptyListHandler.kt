/*
 * Clears the geolocation results when a materialized district response arrives with a code other
 * than 200.
 */
package movein.flow

import movein.MoveInViewModel as MoveInFlowViewModel

import com.belvavex.clp_revamp.modules.movein.models.DistrictResponse
import io.reactivex.Notification

internal class DistrictEmptyListHandler(
    private val viewModel: MoveInFlowViewModel,
) : (Notification<DistrictResponse>?) -> Unit {
    override fun invoke(notification: Notification<DistrictResponse>?) {
        // Error and completion notifications carry no value, so they end here without any output.
        val response = notification?.value ?: return
        if (response.code == 200) return
        viewModel.output.geoLocationResults.accept(emptyList())
    }
}
