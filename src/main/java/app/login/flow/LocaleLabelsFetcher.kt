/*
 * Requests the passwordless notification in the current app language for any trigger and returns
 * it materialized, so an error becomes an item instead of ending the stream.
 */
package app.login.flow

import app.common.language.Language
import app.rx.applySchedulers
import com.belvavex.clp_revamp.language.LocaleManager

internal class LocaleLabelsFetcher(private val owner: BiometricLoginViewModel) : (Unit) -> Any {

    override fun invoke(unit: Unit): Any {
        val apiLanguage = Language.fromKeyword(LocaleManager.currentLanguage).apiValue()
        return owner.clpService.getPasswordlessNotification(apiLanguage).applySchedulers().materialize()
    }
}
