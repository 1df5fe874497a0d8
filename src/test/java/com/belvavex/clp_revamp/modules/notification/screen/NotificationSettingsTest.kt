package com.belvavex.clp_revamp.modules.notification.screen

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import backend.o
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.ProfileScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 43: from the profile, choose an account and switch its SMS notifications on; the backend keeps it. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    private fun RecyclerView.layoutAll() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
    }

    @Test
    fun switchesSmsOnForTheChosenAccount() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.go(MainRoute.Profile())
        run.await<ProfileScreen>()
        val menu = run.view<RecyclerView>(R.id.listView_2)
        var row: View? = null
        run.until("the Notification settings row") {
            menu.layoutAll()
            row = ArrayList<View>().also { menu.findViewsWithText(it, "ProfileEditListNotificationSettings", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.firstOrNull()
            row != null
        }
        row!!.performClick()
        run.await<NotificationSettingSelectAccountScreen>()
        val accounts = (run.screen() as NotificationSettingSelectAccountScreen).screenNotificationSettingSelectAccountBinding.recyclerView as RecyclerView
        run.until("the accounts") { accounts.layoutAll(); accounts.childCount > 0 }
        accounts.getChildAt(0).performClick()
        val screen = run.await<NotificationSettingScreen>()
        val ca = screen.selectAccount.ca!!
        val sms = run.view<CompoundButton>(R.id.switchSMS)
        val was = run.server.store.account(ca)!!.o("notify").s("2") == "A"
        run.until("the settings loaded") { run.view<CompoundButton>(R.id.switchPushNotification).isChecked }
        sms.performClick()
        run.until("SMS switched in the backend") { (run.server.store.account(ca)!!.o("notify").s("2") == "A") != was }
    }

    /** Push is the account's only channel: switching it off is refused and the switch turns back on. */
    @Test
    fun lastChannelStaysOn() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.go(MainRoute.NotificationSetting(CasItem(ca = "300000000029"), false))
        run.await<NotificationSettingScreen>()
        val push = run.view<CompoundButton>(R.id.switchPushNotification)
        run.until("the settings loaded") { push.isChecked }
        push.performClick()
        run.until("push back on") { push.isChecked }
        run.idle(500)
        assertEquals("A", run.server.store.account("300000000029")!!.o("notify").s("6"))
    }
}
