/*
 * Loads the active global alerts for the current language whenever a refresh signal arrives and
 * turns them into home alert sections. The request runs on the IO scheduler, its response is
 * flattened into alert items, and HomeAlertMapper then filters and maps those items.
 */
package app.action

import app.api.ProfileTypeCompanion2 as RefreshSignal
import app.common.language.Language
import app.rx.subscribeOnIo
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.splash.models.GlobalAlertDataModelItem
import io.reactivex.Observable
import java.util.Date

class AlertLoader(private val owner: HomePresenter) : Function1<RefreshSignal, Observable<List<SectionComponent.HomeAlert>>> {
    /**
     * Any failure in the request or the mapping becomes an empty list, so the refresh stream goes
     * on and the home screen shows no alerts.
     */
    override fun invoke(p1: RefreshSignal): Observable<List<SectionComponent.HomeAlert>> {
        val api = owner.alertApi
        // Alerts are requested for the current language and the current minute
        return api.getActiveGlobalAlerts(
            Language.fromCode(LocaleManager.language).apiValue,
            DateUtils.dateToString(Date(), "yyyy-MM-dd'T'HH:mm:00XXX")
        ).subscribeOnIo()
            .map { ResponseMapper.ALERT_TO_ITEMS(it) as List<GlobalAlertDataModelItem> }
            .map(HomeAlertMapper(owner))
            .onErrorReturnItem(emptyList())
    }
}
