package com.belvavex.clp_revamp.modules.billing.screen

import backend.s
import com.belvavex.clp_revamp.AppRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 35: from a bill's details, asking for more time to pay books the extension and shows it approved. */
@RunWith(RobolectricTestRunner::class)
class MoreTimeToPayTest {
    @Test
    fun submitBooksTheExtension() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openBillDetails()
        run.until("the extension offered") { run.texts().contains("Request more time to pay") }
        run.clickText("Request more time to pay")
        val screen = run.await<RequestForBillExtensionScreen>()
        assertEquals("300000000011", screen.caNumber)
        run.until("the new due date shown") { screen.binding.dueDateTv.text.isNotEmpty() }
        // the date is shown as a date, not as the backend's time stamp
        assertEquals(false, screen.binding.dueDateTv.text.all { it.isDigit() })
        val newDueDate = screen.binding.dueDateTv.text.toString()
        run.clickText("Submit")
        val approved = run.await<RequestForBillApprovedScreen>()
        assertEquals(newDueDate, approved.binding.dueDateContentTv.text.toString())
        run.until("the extension booked") {
            run.server.store.applications.any { it.s("kind") == "billExtension" && it.s("ca") == "300000000011" }
        }
    }
}
