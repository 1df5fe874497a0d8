/*
 * Turns a trigger into a district list request in the current language, materialized so that
 * failures arrive as notifications instead of ending the stream.
 */
package movein.flow

import movein.MoveInViewModel as MoveInFlowViewModel

import com.belvavex.clp_revamp.language.LocaleManager
import app.common.language.LanguageResolver
import app.rx.applySchedulers

internal class DistrictLocaleLoader(
    private val viewModel: MoveInFlowViewModel,
) : (Unit) -> Any {
    override fun invoke(unit: Unit): Any {
        // The current language keyword is resolved to a language whose code goes with the request.
        val locale = LanguageResolver.fromKeyword(LocaleManager.currentLanguage)
        return viewModel.clpServiceV2.getDistrictList(locale.code(), true)
            .applySchedulers()
            .materialize()
    }
}
