/*
 * Ignores its index and requests the download terms for the current app language. It returns the
 * scheduled call materialized, so errors arrive as notifications rather than ending the stream.
 */
package app.billing.flow

import app.common.language.LanguageResolver
import app.rx.applySchedulers
import com.belvavex.clp_revamp.language.LocaleManager

class LocaleLoader(val owner: TncDownloadViewModel) : (Int) -> Any
{
    override fun invoke(index: Int): Any
    {
        val lang = LanguageResolver.fromKeyword(LocaleManager.currentLanguage).code
        return owner.clpService.getConsumptionDownloadTnc(lang).applySchedulers().materialize()
    }

}
