/*
 * Fetches the service guide content in the current app language. The LocaleManager keyword is
 * mapped through LanguageResolver to its API value, and the request is returned after
 * applySchedulers and materialize.
 */
package app.login.flow

import app.common.language.LanguageResolver
import app.rx.applySchedulers as wrapRequest
import com.belvavex.clp_revamp.language.LocaleManager

class LocaleWelcomeLoader(

    val viewState: LoginPageViewModel

) : (Unit) -> Any {
    override fun invoke(p1: Unit): Any {

        val wrapped = LanguageResolver
            .fromKeyword(LocaleManager.currentLanguage)
            .apiValue()

        return viewState.clpServiceV2
            .getServiceGuideContent(wrapped)
            .wrapRequest()
            .materialize()
    }
}
