/*
 * Base for events that fill a string map with event_id and, when a profile exists, the first CA
 * number and the ciam_id.
 */
package analytics.event

import app.api.UserInfoService2
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import utils.AnalyticsUtils

abstract class ContextualEventBase(
    val name: String,
    eventId: String,
    objectDimension: String,
    triggerType: String
) : KoinComponent {
    private val sessionLazy = inject<UserInfoService2>()
    /**
     * Declared before init, because the subclass setAttribute called from init writes into it.
     */
    val data: HashMap<String, String> = HashMap()

    /**
     * setAttribute is abstract, so the subclass override runs here before the subclass's own init.
     */
    init {
        val userInfo = sessionLazy.value.profileData
        setAttribute("event_id", eventId)
        if (userInfo != null) {
            setAttribute("ca_no", userInfo.caList?.getOrNull(0)?.ca)
            setAttribute("ciam_id", userInfo.uid)
        }
    }

    abstract fun setAttribute(key: String, value: String?)

    /**
     * sessionLazy is resolved through this during construction.
     */
    override fun getKoin(): Koin = AnalyticsUtils.koinApplication().koin

    companion object {
    }
}
