package com.belvavex.clp_revamp.modules.discover.screens

import backend.strs
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.home.screen.MyServicesScreen
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 50: the user opens a linked account from My Services and removes it; the profile no longer holds it. */
@RunWith(RobolectricTestRunner::class)
class UnlinkAccountTest {
    @Test
    fun unlinkAccount() = AppRun.start(signedInAs = "taiman").use { run ->
        // the second account was linked through association (job 49)
        synchronized(run.server.store) { run.server.store.profileBy("taiman")!!.strs("associated") += "300000000029" }
        run.await<HomeScreen>()
        run.tap("All services")
        run.await<MyServicesScreen>()
        run.tap("300000000029")
        run.await<AssociatedAccountDetailScreen>()
        run.tap("Remove account")
        run.await<UnAssociationScreen>()
        run.tap("Confirm")
        run.await<SubmitScreen>()
        assertTrue("300000000029" !in run.server.store.profileBy("taiman")!!["cas"] as List<*>)
    }
}
