/*
 * Fetches data for the current app language. Results and errors are materialized into
 * Notifications, so a failure arrives as an item instead of ending the stream.
 */
package app.consumption

import com.belvavex.clp_revamp.language.LocaleManager
import app.common.language.LanguageResolver
import app.rx.RxUtils
import io.reactivex.Observable

class LocaleFetchLambda(private val viewModel: ConsumptionHistoryViewModel) : (Unit) -> Observable<*> {
    override fun invoke(unit: Unit): Observable<*> {
        val languageKey = LocaleManager.currentLanguage
        val language = LanguageResolver.fromKeyword(languageKey)
        // Each Notification passes through ConsumptionFetchHandler (mode 4), wrapped in a
        // DelegatingConsumer, before moving downstream.
        return RxUtils.applySchedulers(viewModel.apiService.fetchData(language.keyword))
            .materialize()
            .doOnNext(DelegatingConsumer(ConsumptionFetchHandler(viewModel, 4), 21))
    }
}
