/*
 * Turns an availability-status response into a navigation. The quota-full error route is taken
 * when the call did not return HTTP 200 or no positive quota is reported. Otherwise the
 * application route is opened with the CA number, BP name and quota. Every branch emits true on
 * output.router after navigating.
 */
package app.cytador

import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAvailabilityStatusResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import java.net.HttpURLConnection

// Opens the application form while quota remains, otherwise the quota-full error.
internal fun EeusCaVerificationViewModel.checkEeusAvailability() = { nEEUSAvailabilityStatusResponse: EEUSAvailabilityStatusResponse ->
    if (nEEUSAvailabilityStatusResponse.code != HttpURLConnection.HTTP_OK) {
        this@checkEeusAvailability.router.navigateTo(MainRoute.EeusQuotaFullError())
        output.router.accept(true)
    } else {
        val eEUSAvailabilityEligibleStatusResponse =
            nEEUSAvailabilityStatusResponse.data
        // The quota is a string compared as a float, so "0" or "-1" gives the error route and
        // "12.5" opens the application; a non-numeric string makes toFloat throw
        // NumberFormatException.
        if (eEUSAvailabilityEligibleStatusResponse == null || eEUSAvailabilityEligibleStatusResponse.eeusQuota.isNullOrEmpty() || eEUSAvailabilityEligibleStatusResponse.eeusQuota.toFloat() <= 0) {
            this@checkEeusAvailability.router.navigateTo(MainRoute.EeusQuotaFullError())
            output.router.accept(true)
        } else {
            val router2 = router
            val applicationModel =
                EEUSApplicationModel(
                    this.output.caNumber.value,
                    this.output.bpName.value,
                    "",
                    null,
                    eEUSAvailabilityEligibleStatusResponse.eeusQuota
                )
            // A rate category that has not been emitted yet is passed as an empty string.
            val obj =
                MainRoute.EeusApplication(
                    applicationModel,
                    output.rateCategory.value ?: ""
                )
            router2.navigateTo(obj)
            this.output.router.accept(true)
        }
    }
}
