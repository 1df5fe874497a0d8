package com.belvavex.clp_revamp.modules.profile.screen

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import backend.list
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.login.components.UnbindAccountAlertView
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.adapters.ThirdPartyAuthAdapter

/** Job 72: link or unlink third-party logins - iAM Smart is linked from its returned code, Facebook unlinked by its switch. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyAuthTest {
    private fun AppRun.social(provider: String) =
        synchronized(server.store) { server.store.profileBy("taiman")!!.list("social").any { it.s("provider").equals(provider, true) } }

    @Test
    fun linkIamSmartAndUnlinkFacebook() = AppRun.start(signedInAs = "taiman").use { run ->
        // iAM Smart returns to the app through its deep link with code and state
        DeepLinkUtils.loadedDeeplink = Uri.parse("clphk://external.deeplink?code=iam-taiman&state=s1")
        run.go(MainRoute.ThirdPartyAuthentication())
        val screen = run.await<ThirdPartyAuthenticationScreen>()
        run.until("iAM Smart linked") { run.social("iamsmart") }

        run.until("list shown") { screen.adapter.items.any { it.type == "facebook" && it.bound } }
        val row = screen.adapter.items.indexOfFirst { it.type == "facebook" }
        val list = screen.binding.buffer as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        val holder = list.findViewHolderForAdapterPosition(row) as ThirdPartyAuthAdapter.AuthViewHolder
        holder.binding.toggle.performClick()
        run.idle()
        val dialog = (run.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<UnbindAccountAlertView>().single()
        dialog.binding.primaryButton.performClick()
        run.until("Facebook unlinked") { !run.social("facebook") }
    }
}
