package com.belvavex.clp_revamp.modules.rec.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 63: the hall of fame lists the public certificates, and a search sends the typed name. */
@RunWith(RobolectricTestRunner::class)
class HallOfFameSearchTest {
    @Test
    fun listsAndSearchesCertificates() = AppRun.start(signedInAs = "taiman").use { run ->
        run.go(MainRoute.HallOfFameAccount())
        val screen = run.await<HallOfFameScreen>()
        run.until("the certificates listed") { screen.adapter.items.isNotEmpty() }
        assertEquals(listOf("HARBOUR BAKERY LIMITED"), screen.adapter.items.map { it.customerName })

        assertEquals("1", screen.viewModel.output.totalCerts.value)

        run.type(R.id.editValue, "no such holder")
        run.click(R.id.firstImageButton)
        run.until("the search found none") { screen.viewModel.output.totalCerts.value == "0" }
    }
}
