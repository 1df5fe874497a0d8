/*
 * Fetches the active splash ad for the current language and time, keeping only responses that a
 * SplashAdsHandler built with 2 accepts.
 */
package app.action

import app.common.language.LanguageResolver
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import io.reactivex.Observable
import java.util.Date
import app.rx.applySchedulers

internal class LoadDatedNoticesFunction(private val presenter: HomePresenter) : (Unit) -> Observable<*> {
    override fun invoke(triggerValue: Unit): Observable<*> {
        // The time format pins seconds to 00 and appends the offset, so 14:37:52 at UTC+8 is sent
        // as T14:37:00+08:00.
        return presenter.aemApi.getActiveSplashAd(LanguageResolver.fromCode(LocaleManager.currentLanguage).tag(), DateUtils.dateToString(Date(), "yyyy-MM-dd'T'HH:mm:00XXX")).filter { SplashAdsHandler(presenter, 2).invoke(it) as Boolean }.applySchedulers()
    }
}
