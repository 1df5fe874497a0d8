package com.belvavex.clp_revamp.modules.notification.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import backend.o
import backend.s
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 45: the user enters a new postal address for an account; the backend keeps it. */
@RunWith(RobolectricTestRunner::class)
class ChangePostalAddressTest {
    @Test
    fun newPostalAddressIsSaved() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.go(MainRoute.EditPostalAddress(CasItem(ca = "300000000011")))
        run.await<EditPostalAddressScreen>()
        run.type(R.id.emailEdit, "SHA TIN")      // district
        run.type(R.id.notesEdit, "HARBOUR ROAD") // street
        run.type(R.id.cityEdit, "18")            // house number
        run.type(R.id.phoneEdit, "SEA VIEW")     // estate
        run.type(R.id.nameEdit, "TOWER 2")       // building
        run.type(R.id.addressEdit, "3")          // floor
        run.type(R.id.countryEdit, "B")          // flat
        run.click(R.id.submitButton)
        run.until("the postal address stored") { run.server.store.account("300000000011")!!.o("postal").s("street") == "HARBOUR ROAD" }
    }
}
