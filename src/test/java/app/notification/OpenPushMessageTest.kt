package app.notification

import android.os.Bundle
import app.dorrinor.WebViewActivity
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 7: opening a push message whose deep link type needs login takes the signed-out user from Home to log in. */
@RunWith(RobolectricTestRunner::class)
class OpenPushMessageTest {
    @Test
    fun pushWithDeepLinkTypeOpensItsScreen() {
        AppRun.start().use { run ->
            run.await<HomeScreen>()
            val push = Bundle().apply {
                putString("message", "Your profile was updated")
                putString("deep_link_type", "profile")
            }
            GlobalContext.get().get<NotificationOpenHandler>().handleNotificationOpen(run.activity as WebViewActivity, push)
            run.await<LoginAndRegisterLandingScreen>()
        }
    }
}
