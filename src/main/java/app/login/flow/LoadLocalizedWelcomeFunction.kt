/*
 * Turns a Unit trigger into the get-started guide request for the current app language.
 */
package app.login.flow

import com.belvavex.clp_revamp.language.LocaleManager
import app.common.language.LanguageResolver
import app.rx.applySchedulers as rxFuse

class LoadLocalizedWelcomeFunction(private val viewModel: WelcomeGuideViewModel) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        p1 as Unit

        val iso = LocaleManager.currentLanguage
        // The language code is resolved through LanguageResolver, and its value is the request
        // type.
        val type = LanguageResolver.fromKeyword(iso).value
        val v = viewModel
        // materialize delivers errors as Notification items, so the caller's stream is not ended
        // by a failed request.
        return v.clpServiceV2.getGetStartedGuide(type)
            .rxFuse()
            .materialize()
    }
}
