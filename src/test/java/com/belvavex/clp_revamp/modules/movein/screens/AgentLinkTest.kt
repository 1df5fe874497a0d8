package com.belvavex.clp_revamp.modules.movein.screens

import app.api.UserInfoService2
import backend.obj
import backend.stampNow
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.Base64

/** Job 56: a valid agent link for a residential move-in, opened signed in, goes on to the client's move-in. */
@RunWith(RobolectricTestRunner::class)
class AgentLinkTest {
    @Test
    fun validLinkOpensClientMoveIn() = AppRun.start(signedInAs = "taiman").use { run ->
        run.server.store.applications += obj("ref" to "MI9000001", "kind" to "moveIn", "uid" to "", "status" to "Pending", "date" to stampNow(),
            "request" to obj("tariffType" to "residential", "email" to "new.client@mail.example"))
        run.go(MainRoute.MoveInLinkExpired(Base64.getEncoder().encodeToString("MI9000001".toByteArray())))
        run.until("the link checked and the move-in opened") { run.screen()?.javaClass == MoveInLandingScreen::class.java && run.screen()!!.isResumed }
        assertEquals("MI9000001", GlobalContext.get().get<UserInfoService2>().moveInLinkCheckData.referenceId)
    }
}
