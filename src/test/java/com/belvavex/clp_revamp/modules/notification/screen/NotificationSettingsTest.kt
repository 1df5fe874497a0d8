package com.belvavex.clp_revamp.modules.notification.screen

import android.widget.CompoundButton
import backend.o
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 43: from the profile, choose an account and switch its SMS and e-receipt notifications on; the backend keeps them and the switches show it. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    @Test
    fun switchesSmsAndEReceiptOn() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        run.openNotificationSettings("300000000045")
        val notify = run.server.store.account("300000000045")!!.o("notify")
        run.until("the settings loaded") { run.view<CompoundButton>(R.id.switchEmail).isChecked }
        run.tap("SMS")
        run.until("SMS on in the backend") { notify.s("2") == "A" }
        run.tap("E-receipt")
        run.until("e-receipt on in the backend") { notify.s("4") == "A" }
        run.idle(500)
        assertTrue(run.view<CompoundButton>(R.id.switchSMS).isChecked && run.view<CompoundButton>(R.id.switchEReceipt).isChecked)
        assertEquals("A", notify.s("1"))
    }

    /** Push is the account's only channel: switching it off is refused and the switch turns back on. */
    @Test
    fun lastChannelStaysOn() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openNotificationSettings("300000000029")
        val push = run.view<CompoundButton>(R.id.switchPushNotification)
        run.until("the settings loaded") { push.isChecked }
        run.tap("Push notifications")
        run.until("push back on") { push.isChecked }
        run.idle(500)
        assertEquals("A", run.server.store.account("300000000029")!!.o("notify").s("6"))
    }
}
