package dashboard

import android.content.Intent
import android.net.Uri
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class RangeSeekBarChangeListener(
    private val host: ActionHost
) : Function1<Unit, Unit> {

    override fun invoke(p1: Unit) {
        // Users without a Velvivel account always get the in-app web view with inapp=true.
        if (host.owner.hasVelvivelAccount()) {
            // Services linked to a Velvivel account, one per e-mail address.
            val myServices = host.owner.getMyServices()
                .filter { "my velvivel" == it.labelType || "consolidate" == it.labelType }
                .filter { it.velvivelEmail != null && it.velvivelEmail!!.isNotEmpty() }
                .distinctBy { it.velvivelEmail }
            // distinctBy keeps the first service per e-mail. If filtering leaves nothing, the
            // external site opens instead.
            if (myServices.isNotEmpty()) {
                // the accounts list reads the user's services as accountList
                host.userInfoService.accountList = host.owner.getMyServices()
                host.router.navigateTo(
                    MainRoute.VelvivelViewAccounts()
                )
            } else {
                val clpUrl = host.urlResolver.getClpUrl("https://www.smart-home.example/{language}/")
                // With no context, the link is dropped without any other action.
                host.contextProvider.getContext()?.let { context ->
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(clpUrl)))
                }
            }
            return
        }
        host.router.navigateTo(MainRoute.Webview("https://www.smart-home.example/{language}/?inapp=true"))
    }

}
