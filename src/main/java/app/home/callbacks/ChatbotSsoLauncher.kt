/*
 * Opens the signed-in chatbot in a webview once the SSO presenter emits a (menu id, token) pair.
 * Empty or missing tokens are ignored. A valid token is tracked, and a URL template is completed
 * with the current screen's class name, the token and the lower-cased account type. The relay is
 * then reset to an empty pair, and the early return ignores that reset.
 */
package app.home.callbacks

import analytics.event.ProfileCreationTracker
import app.common.language.Language
import app.tracking.Trackers
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ChatbotSsoLauncher(private val screen: HomeScreen) : (Pair<Any?, String?>) -> Unit {
    override fun invoke(ssoKeyItemStringPair: Pair<Any?, String?>) {
        // Guards against the empty pair that invoke itself pushes at its end, so the reset does
        // not relaunch the chatbot.
        if (ssoKeyItemStringPair.second.isNullOrEmpty()) {
            return
        }
        ProfileCreationTracker.trackEvent("X40LW9")
        val token = ssoKeyItemStringPair.second as String
        val chatbotHelper = screen.analyticsTracker.value
        val clpCommonInteractor = chatbotHelper.clpCommonInteractor
        val actionName = ClpTaggingUtils.getActionName(ClpTaggingUtils.ActionName.PostLoginChatbot)
        val languageCode = Language.from(LocaleManager.currentLanguage).code.uppercase()
        // The action name is a format string; its placeholder is filled with the upper-cased code
        // of the current language.
        Trackers.trackEvent(String.format(actionName, languageCode), ClpTaggingUtils.parameters)
        try {
            var webviewUrl = "https://www.power-company.example/services/{language}/SSO/SSO-chatbot?from=mobile_app&page={page}&token={token}&customertype={customertype}&inapp=true"
            // insertToken runs on the raw template before getClpUrl; the {page}, {token} and
            // {customertype} placeholders are then filled by the replacements below.
            webviewUrl = clpCommonInteractor.getClpUrl(clpCommonInteractor.insertToken(webviewUrl))
            val fragmentClassName = chatbotHelper.currentScreen.javaClass.simpleName
            // A missing profile, custom fields or account type leaves {customertype} replaced by
            // an empty string.
            val accTypeText = chatbotHelper.userInfoService.profileData?.customFields?.accountType?.lowercase()
            webviewUrl = webviewUrl.replace("{page}", fragmentClassName)
                .replace("{token}", token)
                .replace("{customertype}", accTypeText ?: "")
            chatbotHelper.router.navigateTo(MainRoute.Webview(webviewUrl, true))
        } catch (e: Exception) {
        }
        // Runs after both a successful and a failed launch, clearing the relay so the same token
        // is not used twice.
        screen.ssoViewModel.value.state.tokenRelay.accept(Pair("", ""))
    }
}

/** The SSO presenter's token relay (menu id, token), cleared after a launch. */
private val app.velvivel.rx.SsoPresenter.state get() = outputs
private val app.velvivel.rx.SsoPresenter.Output.tokenRelay get() = ssoToken
