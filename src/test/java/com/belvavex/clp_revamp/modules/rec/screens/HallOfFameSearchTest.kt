/*
 * Opens Hall of fame from Discover as a signed-in user and checks the seeded list. It then
 * switches the search to name mode and runs a search that matches nothing.
 */
package com.belvavex.clp_revamp.modules.rec.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.openFromDiscover
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 63: Discover's Hall of fame lists the public certificates; picking search by name lets the user type, and a search sends the name. */
@RunWith(RobolectricTestRunner::class)
class HallOfFameSearchTest {
    @Test
    fun listsAndSearchesCertificates() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromDiscover("Hall of fame")
        val screen = run.await<HallOfFameScreen>()
        run.until("the certificates listed") { screen.adapter.items.isNotEmpty() }
        assertEquals(listOf("HARBOUR BAKERY LIMITED"), screen.adapter.items.map { it.customerName })
        // The search field stays disabled until a search type is chosen.
        assertFalse(run.view<android.widget.EditText>(R.id.editValue).isEnabled)

        run.tap("Registered customer name")
        assertTrue(run.view<android.widget.EditText>(R.id.editValue).isEnabled)
        run.type(R.id.editValue, "no such holder")
        run.click(R.id.firstImageButton)
        // totalCerts holds the count as text, so a search with no match shows up as "0".
        run.until("the search found none") { screen.viewModel.output.totalCerts.value == "0" }
    }
}
