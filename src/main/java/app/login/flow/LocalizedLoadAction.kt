/*
 * Loads content for the code of the saved language, and materialize turns errors into
 * notifications. The cast throws ClassCastException if localeManager is not a LocaleManager.
 */
package app.login.flow

import app.common.language.LanguageResolver
import app.rx.applySchedulers as prepareRequest
import com.belvavex.clp_revamp.language.LocaleManager

class LocalizedLoadAction(val owner: ProfileSetupViewModel) : (Unit) -> Any {
    override fun invoke(unit: Unit): Any =
        owner.aemService.loadContent(
            LanguageResolver.fromKeyword((owner.localeManager as LocaleManager).getSavedLanguage()).code()
        ).prepareRequest().materialize()
}
