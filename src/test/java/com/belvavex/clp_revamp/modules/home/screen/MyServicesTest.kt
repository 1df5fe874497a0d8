package com.belvavex.clp_revamp.modules.home.screen

import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 25: My Services lists the user's accounts (myServicesCA) with their numbers and addresses. */
@RunWith(RobolectricTestRunner::class)
class MyServicesTest {
    @Test
    fun listsTheAccounts() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.tap("All services")
        run.await<MyServicesScreen>()
        run.until("the accounts listed") { "300000000011" in run.texts() }
        val texts = run.texts()
        assertTrue(texts.toString(), "300000000029" in texts && texts.any { it.startsWith("FLAT C, 3/F, HARBOUR COURT") })
    }

    /** With no services the pending add-service prompts are looked up; when that lookup fails the empty page shows and the loading indicator stops. */
    @Test
    fun noServicesAndThePromptLookupFailing() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        synchronized(run.server.store) {
            val user = run.server.store.profileBy("taiman")!!
            user["cas"] = mutableListOf<Any?>()
            // a closed-prompts record the backend can't read: it answers the prompt lookup with an error
            user["closedPrompts"] = "?"
        }
        run.tap("All services")
        val screen = run.await<MyServicesScreen>()
        run.until("the empty page") { screen.screenMyServicesBinding.emptyServiceLL.isShown }
        assertEquals(0, GlobalContext.get().get<ProgressOverlay>().pendingCount)
    }
}
