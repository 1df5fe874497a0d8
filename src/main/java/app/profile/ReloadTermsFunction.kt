/*
 * Fetches the biometrics terms in the app's current language and materializes the result, so a
 * failed request arrives as an error Notification instead of ending the stream that reloads the
 * terms.
 */
package app.profile

import app.common.language.LanguageResolver
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.profile.models.TncApiModel
import io.reactivex.Notification
import io.reactivex.Single
import app.rx.RxUtils

class ReloadTermsFunction(private val presenter: TncViewModel): (Unit) -> Single<Notification<TncApiModel>> {
    override fun invoke(p1: Unit): Single<Notification<TncApiModel>> {
        val lang = LocaleManager.currentLanguage
        val language = LanguageResolver.fromKeyword(lang)
        
        val single = presenter.clpService.getBiometricsTnc(language.localeTag())
        return RxUtils.applyDefaults(single).materialize()
    }
}
