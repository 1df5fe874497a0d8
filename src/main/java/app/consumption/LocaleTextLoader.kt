/*
 * On each trigger, fetches terms text for the current language and materializes it into
 * notifications. It then passes each notification to an EventHandler built from the view model
 * with case 14.
 */
package app.consumption

import app.consumption.bindings.LandingConsumer as EventHandler
import com.belvavex.clp_revamp.language.LocaleManager
import app.common.language.LanguageResolver
import app.rx.RxUtils
import io.reactivex.Observable
import kotlin.Unit

internal class LocaleTextLoader(private val viewModel: SavingViewModel) :
    (Unit) -> Observable<*> {

    override operator fun invoke(ignored: Unit): Observable<*> {
        // The language is resolved on each call, so a language change applies to the next trigger.
        val language = LanguageResolver.fromKeyword(LocaleManager.currentLanguage)
        return RxUtils.applySchedulers(this.viewModel.apiService.fetchTermsAndConditions(language.keyword()))
            .materialize()
            .doOnNext(EventHandler(ChildAccountRemovalViewModel(this.viewModel, 3), 14))
    }
}
