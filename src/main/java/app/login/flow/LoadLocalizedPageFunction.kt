/*
 * Turns a Unit trigger into the move-in guide content request for the current app language.
 */
package app.login.flow

import com.belvavex.clp_revamp.language.LocaleManager
import app.common.language.LanguageResolver
import app.rx.applySchedulers as rxFuse

class LoadLocalizedPageFunction(private val viewModel: PageContentViewModel) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        p1 as Unit

        val iso = LocaleManager.currentLanguage
        // The language code is resolved through LanguageResolver, and its value is sent as the
        // request type.
        val type = LanguageResolver.fromKeyword(iso).value
        val v = viewModel
        // materialize wraps results and errors as Notifications, so a failed request reaches
        // downstream as an item.
        return v.clpServiceV2.getMoveInGuideContent(type)
            .rxFuse()
            .materialize()
    }
}
