/*
 * Ignores its Int input and fetches terms text for the current language, materialized so that
 * failures arrive as notifications. Unlike LocaleTextLoader, it attaches no handler.
 */
package app.consumption

import app.common.language.LanguageResolver
import app.rx.RxUtils
import com.belvavex.clp_revamp.language.LocaleManager
import io.reactivex.Observable

internal class LocaleTextMapper(private val viewModel: SavingViewModel) : (Int) -> Observable<*> {

    override fun invoke(it: Int): Observable<*> {
        val language = LanguageResolver.fromKeyword(LocaleManager.currentLanguage)
        return RxUtils.applySchedulers(this.viewModel.apiService.fetchTermsAndConditions(language.keyword()))
            .materialize()
    }
}
