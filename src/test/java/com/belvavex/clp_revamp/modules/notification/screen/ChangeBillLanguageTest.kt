package com.belvavex.clp_revamp.modules.notification.screen

import backend.s
import com.belvavex.clp_revamp.AppRun
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 44: from an account's notification settings the user changes its bill language to Chinese. */
@RunWith(RobolectricTestRunner::class)
class ChangeBillLanguageTest {
    @Test
    fun billLanguageBecomesChinese(): Unit = AppRun.start(signedInAs = "taiman").use { run ->
        run.openNotificationSettings("300000000011")
        run.clickText("Edit bill language")
        run.await<EditBillLanguageScreen>()
        run.clickText("Chinese")
        run.until("the bill language stored") { run.server.store.account("300000000011")!!.s("billLanguage") == "C" }
        run.await<NotificationSettingScreen>()
    }
}
