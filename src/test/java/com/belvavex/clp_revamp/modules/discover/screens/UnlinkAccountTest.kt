package com.belvavex.clp_revamp.modules.discover.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 50: the user removes an account from the profile; the request is submitted and the profile no longer holds it. */
@RunWith(RobolectricTestRunner::class)
class UnlinkAccountTest {
    @Test
    fun unlinkAccount() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.go(MainRoute.UnAssociationAccount("300000000029"))
        run.await<UnAssociationScreen>()
        run.click(R.id.actionView)
        run.await<SubmitScreen>()
        assertTrue("300000000029" !in run.server.store.profileBy("taiman")!!["cas"] as List<*>)
    }
}
