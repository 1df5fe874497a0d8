/*
 * Applies a chosen language option to the locale manager. It then returns a locally built
 * successful HTTP response, materialized into Notifications, in the same shape as a network
 * result.
 */
package app.profile

import app.common.language.Language
import app.profile.forms.LanguageOption
import app.rx.rxSchedule
import com.belvavex.clp_revamp.language.LocaleManager
import io.reactivex.Notification
import io.reactivex.Observable
import okhttp3.Protocol
import okhttp3.Request
import retrofit2.Response

class LanguageSwitchHandler constructor(
    private val owner: LoginViewModel
) : (Pair<LanguageOption?, CharSequence>) -> Observable<Notification<Response<UnitAction>>> {
    /**
     * Change the language, then produce a fake successful HTTP response.
     */
    override fun invoke(p1: Pair<LanguageOption?, CharSequence>): Observable<Notification<Response<UnitAction>>> {
        // Only English and Chinese change the locale; a null or any other option leaves it as it
        // is, and the CharSequence in the pair is never read.
        when (p1.first) {
            LanguageOption.English -> (owner.localeManager as LocaleManager).setLanguage(Language.ENGLISH)
            else -> {}
        }
        when (p1.first) {
            LanguageOption.Chinese -> (owner.localeManager as LocaleManager).setLanguage(Language.TRADITIONAL_CHINESE)
            else -> {}
        }
        return Observable.just(
            Response.success(
                UnitAction,
                okhttp3.Response.Builder().run {
                    // Response.success rejects a raw response whose code is outside 200 to 299, so
                    // a success code is required here. The localhost request only satisfies the
                    // builder and is never sent.
                    code(200)
                    message("Response.success()")
                    protocol(Protocol.HTTP_1_1)
                    request(Request.Builder().url("http://localhost/").build())
                    build()
                }
            )
        ).rxSchedule().materialize()
    }
}
