package com.belvavex.clp_revamp.modules.discover.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.profile.screen.enter
import com.belvavex.clp_revamp.openFromDiscover
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 49: from Discover the user links another account of theirs by its number; the profile holds it, or the refusal shows. */
@RunWith(RobolectricTestRunner::class)
class LinkAssociatedAccountTest {
    @Test
    fun linkOwnAccount() = AppRun.start(signedInAs = "taiman").use { run ->
        // a further account of the user's customer, not yet in the profile
        synchronized(run.server.store) {
            run.server.store.accounts += LinkedHashMap(run.server.store.account("300000000029")!!).apply { put("ca", "300000000088") }
        }
        run.openFromDiscover("Add associated account")
        run.await<AssociationScreen>()
        run.enter("Account number", "300000000088")
        run.tap("Submit")
        run.await<SubmitScreen>()
        assertTrue("300000000088" in run.server.store.profileBy("taiman")!!["cas"] as List<*>)
    }

    @Test
    fun refusedLinkShowsError(): Unit = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromDiscover("Add associated account")
        run.await<AssociationScreen>()
        // another customer's account: the backend refuses it (102008)
        run.enter("Account number", "300000000045")
        run.tap("Submit")
        run.await<AssociatedErrorScreen>()
        assertTrue("300000000045" !in run.server.store.profileBy("taiman")!!["cas"] as List<*>)
    }
}
