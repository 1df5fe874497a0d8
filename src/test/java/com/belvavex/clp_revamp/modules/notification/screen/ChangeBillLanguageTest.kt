package com.belvavex.clp_revamp.modules.notification.screen

import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 44: from an account's notification settings the user changes its bill language to Chinese. */
@RunWith(RobolectricTestRunner::class)
class ChangeBillLanguageTest {
    @Test
    fun billLanguageBecomesChinese(): Unit = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.go(MainRoute.NotificationSetting(CasItem(ca = "300000000011"), false))
        run.await<NotificationSettingScreen>()
        run.click(R.id.tvEditBillLanguage)
        run.await<EditBillLanguageScreen>()
        run.click(R.id.llChinese)
        run.until("the bill language stored") { run.server.store.account("300000000011")!!.s("billLanguage") == "C" }
        run.await<NotificationSettingScreen>()
    }
}
