package com.belvavex.clp_revamp.modules.velvivel.screen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.tap
import com.belvavex.clp_revamp.touch
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.melvenor.screen.MelveNorScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 64: the Rewards page (Profile's Rewards header) shows the linked Velvivel account's points balance and e-mail; Home's Rewards menu lists the accounts and leads to registration. */
@RunWith(RobolectricTestRunner::class)
class VelvivelPointsTest {
    @Test
    fun linkedAccountShowsItsBalance() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromHeader()
        run.tap("Rewards")
        run.await<MelveNorScreen>()
        run.until("the points") { "1,280" in run.texts() }
        assertTrue(run.texts().toString(), "taiman.chan@mail.example.com" in run.texts())
    }

    @Test
    fun homeRewardsMenuLeadsToRegistration() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        // a business holding a group bill (NRTParent) gets Home's older menu, with Rewards
        run.await<HomeScreen>()
        run.tap("Rewards")
        run.await<VelvivelViewAccountsScreen>()
        // the linked account with its balance, then one last entry for the active accounts not yet linked
        run.until("the linked account") { "300000000053" in run.texts() }
        assertTrue(run.texts().toString(), "accounts@harbourbakery.example.com\n560" in run.texts())
        val list = run.view<RecyclerView>(R.id.listView_2)
        run.touch(list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView)
        run.await<VelvivelPointsRegisterScreen>()
        run.view<View>(R.id.velvivel_points_register_fragment_button1).performClick()
        assertEquals("https://www.shop.example/en/customer/account/create/?frmPartnerApp=true&inapp=true", shadowOf(run.activity).nextStartedActivity?.dataString)
    }
}
