/*
 * Walks to an account's notification settings, changes the bill language on its edit screen, and
 * checks both the backend record and the settings screen afterwards.
 */
package com.belvavex.clp_revamp.modules.notification.screen

import android.widget.ImageView
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 44: the notification settings show the account's bill language (English); the user changes it to Chinese. */
@RunWith(RobolectricTestRunner::class)
class ChangeBillLanguageTest {
    @Test
    fun billLanguageBecomesChinese(): Unit = AppRun.start(signedInAs = "taiman").use { run ->
        run.openNotificationSettings("300000000011")
        run.showing("English")
        run.tap("Edit bill language")
        run.await<EditBillLanguageScreen>()
        // the check mark beside the current language
        val check = run.view<ImageView>(R.id.ivEnglishCheck)
        // A zero height means the check mark is not laid out yet, so isShown alone is not enough;
        // the Chinese mark must be hidden to prove English is the starting choice.
        run.until("English checked") { check.isShown && check.height > 0 && !run.view<ImageView>(R.id.ivChineseCheck).isShown }
        run.tap("Chinese")
        run.until("the bill language stored") { run.server.store.account("300000000011")!!.s("billLanguage") == "C" }
        run.await<NotificationSettingScreen>()
        assertTrue(run.showing("Chinese").isShown)
    }
}
