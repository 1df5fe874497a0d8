/*
 * Handles the three entry buttons on the social login screen, chosen by kind: 0 goes to the login
 * landing with registration first, 1 starts WeChat sign-in and any other kind starts iAM Smart
 * sign-in. Both sign-in branches hide the reminder layout and record analytics before launching.
 * WeChat sends a user-info auth request through the helper's API when the app is installed and
 * otherwise opens its store listing; iAM Smart uses the app when installed and falls back to QR
 * login.
 */
package app.login.callbacks

import analytics.event.ProfileCreationTracker
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.belvavex.clp_revamp.modules.login.screens.SocialLoginScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.tencent.mm.opensdk.modelmsg.SendAuth

class SocialLoginClickListener(private val screen: SocialLoginScreen, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                ProfileCreationTracker.trackEvent("T0XHS5")
                screen.router.navigate(MainRoute.LoginLanding(registerFirst = true))
            }
            1 -> {
                val remindLayout = screen.binding.bindingRemindCl
                remindLayout.setVisibility(8)
                ProfileCreationTracker.trackEvent("B9P4LP")
                screen.trackThirdPartyLogin("MN7q2a", "Wechat")
                val lazy = screen.socialHelper
                val api = lazy.value.api
                // A null API is handled the same way as WeChat not being installed, which sends
                // the user to the store.
                if (api != null && api.isWXAppInstalled) {
                    val wx = lazy.value.api
                    // The API is read and checked again before the request is built, so the
                    // request is sent only through a non-null API with WeChat installed.
                    if (wx != null && wx.isWXAppInstalled) {
                        val req = SendAuth.Req()
                        req.scope = "snsapi_userinfo"
                        // The request carries the state value held by the helper, together with
                        // the snsapi_userinfo scope.
                        req.state = lazy.value.state
                        wx.sendReq(req)
                    }
                } else {
                    // initializes the WeChat helper before sending the user to the store
                    lazy.value
                    val context = screen.requireActivity()
                    try {
                        // The market URI opens a store app; if no activity handles it, the
                        // ActivityNotFoundException branch opens the web store page instead.
                        context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.tencent.mm&hl=zh-HK")))
                    } catch (e: ActivityNotFoundException) {
                        context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.tencent.mm&hl=en")))
                    }
                }
            }
            else -> {
                // This branch covers every kind other than 0 and 1.
                val remindLayout2 = screen.binding.bindingRemindCl
                remindLayout2.setVisibility(8)
                ProfileCreationTracker.trackEvent("MVX7MN")
                screen.trackThirdPartyLogin("M5Jq9a", "iamsmart")
                val value = screen.notifier.value
                val activity = screen.requireActivity()
                val isInstalled = value.isIamSmartInstalled(activity)
                // If iAM Smart is not installed, QR login is launched with the screen's language
                // manager instead of the app flow.
                if (isInstalled) {
                    val value2 = screen.notifier.value
                    val activity2 = screen.requireActivity()
                    value2.launchIamSmartAuth(activity2)
                } else {
                    val value3 = screen.notifier.value
                    val activity2 = screen.requireActivity()
                    value3.launchQrLogin(activity2, screen.languageManager)
                }
            }
        }
    }
}
