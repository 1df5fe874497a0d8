package app.notification

import android.app.NotificationManager
import android.content.Context
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import com.belvavex.clp_revamp.modules.notification.ClpNotificationHubMessagingServiceExt
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 7: a push message is shown as a notification; opening it takes the signed-out user to log in for its profile link. */
@RunWith(RobolectricTestRunner::class)
class OpenPushMessageTest {
    @Test
    fun openedPushOpensItsScreen() = AppRun.start().use { run ->
        run.await<HomeScreen>()
        val push = RemoteMessage.Builder("app@fcm").addData("message", "Your profile was updated").addData("deep_link_type", "profile").build()
        Robolectric.buildService(ClpNotificationHubMessagingServiceExt::class.java).create().get().onMessageReceived(push)
        val shown = shadowOf(run.activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Your profile was updated", shown.extras.getString("android.text"))
        // the user taps it: the notification's intent opens the app
        run.activity.startActivity(shadowOf(shown.contentIntent).savedIntent)
        run.await<LoginAndRegisterLandingScreen>(30_000)
        Unit
    }
}
