/*
 * Runs the same language-based fetch as LocaleFetchLambda but attaches no handler. The caller
 * receives the materialized stream typed as Any, and the Int argument is ignored.
 */
package app.consumption

import app.common.language.LanguageResolver
import app.rx.RxUtils
import com.belvavex.clp_revamp.language.LocaleManager

class LocaleRefreshLambda(private val viewModel: ConsumptionHistoryViewModel) : (Int) -> Any {
    override fun invoke(it: Int): Any {
        val languageKey = LocaleManager.currentLanguage
        val language = LanguageResolver.fromKeyword(languageKey)
        return RxUtils.applySchedulers(viewModel.apiService.fetchData(language.keyword)).materialize()
    }
}
