/*
 * Maps any throwable to a code-200 consumption-alert-percent response. The response is built from
 * NotificationSettingScreen.consumptionAlertPercents, so a failed percent request still yields
 * usable data.
 */
package accountsearch

import com.belvavex.clp_revamp.modules.notification.models.ConsumptionAlertPercentResponse
import com.belvavex.clp_revamp.modules.notification.screen.NotificationSettingScreen

class FallbackConsumptionAlertResponse: Function1<Throwable, ConsumptionAlertPercentResponse>{
    companion object {
        /**
         * This is a shared instance; the class holds no state.
         */
        val fallback = FallbackConsumptionAlertResponse()
    }

    override fun invoke(p: Throwable): ConsumptionAlertPercentResponse {
      return ConsumptionAlertPercentResponse(
            code = 200,
            data = NotificationSettingScreen.consumptionAlertPercents
        )
    }
}
