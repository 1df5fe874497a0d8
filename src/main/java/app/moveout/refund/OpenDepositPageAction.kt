/*
 * Opens the deposit explanation page in the web view. The button tap is tracked first, but only
 * when the screen has a pageEvent. The current app language is then resolved and its URL path
 * segment is put into the page address before navigating.
 */
package app.moveout.refund

import analytics.event.ButtonEvent
import app.common.language.LanguageResolver
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.utils.replace
import com.belvavex.clp_revamp.modules.moveout.screens.MoveOutSummaryScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda
import analytics.event.Tracking

// 打开按金说明网页，链接中的语言按当前语言替换
class OpenDepositPageAction(
    private val screen: MoveOutSummaryScreen
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {

        // Without a pageEvent nothing is tracked, but navigation still happens.
        screen.pageEvent?.let {

            Tracking.track(
                ButtonEvent(
                    buttonEventName = "browse_deposit_requirements",
                    buttonEventId = "cN8d9y",
                    buttonLabel ="Why is a deposit required",
                    pageId = it.pageId,
                    pageName = it.pageName,
                    pageCategory = it.pageCategory
                )
            )
        }
        // LocaleManager.currentLanguage is mapped to a LanguageResolver value, and its urlPath
        // fills the {language} placeholder in the address.
        val language = LanguageResolver.fromKeyword(LocaleManager.currentLanguage)
        screen.router.navigate(
            MainRoute.Webview(
                ("https://www.utility.example/{language}/residential/"
                        + "open-electricity-account-residential/first-bill-initial-deposit")
                    .replace("{language}", language.urlPath)
            )
        )
        return Unit
    }

}
