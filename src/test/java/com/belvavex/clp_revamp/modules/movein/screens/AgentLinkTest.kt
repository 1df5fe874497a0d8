package com.belvavex.clp_revamp.modules.movein.screens

import android.content.Intent
import android.net.Uri
import app.api.UserInfoService2
import backend.obj
import backend.stampNow
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.Base64

/** Job 56: the agent's link (moveinagent) opened signed in: a pending move-in goes on to the client's move-in; an unknown one says so. */
@RunWith(RobolectricTestRunner::class)
class AgentLinkTest {
    private fun link(ref: String) = Intent(Intent.ACTION_VIEW,
        Uri.parse("clphk://external.deeplink?section=moveinagent&detail=" + Base64.getEncoder().encodeToString(ref.toByteArray())))

    @Test
    fun validLinkOpensClientMoveIn() = AppRun.start(signedInAs = "taiman").use { run ->
        run.server.store.applications += obj("ref" to "MI9000001", "kind" to "moveIn", "uid" to "", "status" to "Pending", "date" to stampNow(),
            "request" to obj("tariffType" to "residential", "email" to "new.client@mail.example.com"))
        run.await<HomeScreen>()
        run.idle(1000) // the user comes back later than the home's 500 ms resume throttle
        run.returnWith(link("MI9000001"))
        run.until("the link checked and the move-in opened") { run.screen()?.javaClass == MoveInLandingScreen::class.java && run.screen()!!.isResumed }
        assertEquals("MI9000001", GlobalContext.get().get<UserInfoService2>().moveInLinkCheckData.referenceId)
    }
}
