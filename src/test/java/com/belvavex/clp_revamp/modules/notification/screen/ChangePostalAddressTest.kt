/*
 * Fills the edit-postal-address form field by field and checks the saved postal record in the
 * backend store after Update.
 */
package com.belvavex.clp_revamp.modules.notification.screen

import backend.o
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 45: the user enters a new postal address for an account; the backend keeps every part of it. */
@RunWith(RobolectricTestRunner::class)
class ChangePostalAddressTest {
    @Test
    fun newPostalAddressIsSaved() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openNotificationSettings("300000000011")
        run.tap("Edit postal address")
        run.await<EditPostalAddressScreen>()
        run.tap("Region")
        run.tap("Kowloon")
        run.type(R.id.stateEdit, "CHAN TAI MAN")  // recipient
        run.type(R.id.emailEdit, "MONG KOK")      // district
        run.type(R.id.notesEdit, "HARBOUR ROAD")  // street
        run.type(R.id.cityEdit, "18")             // house number
        run.type(R.id.phoneEdit, "SEA VIEW")      // estate
        run.type(R.id.nameEdit, "TOWER 2")        // building
        run.type(R.id.addressEdit, "3")           // floor
        run.type(R.id.countryEdit, "B")           // flat
        run.tap("Update")
        // A lambda rather than a value, so each call reads the account afresh from the store
        // instead of holding the record as it was before saving.
        val postal = { run.server.store.account("300000000011")!!.o("postal") }
        // The save lands asynchronously, so the street is polled as the sign that it arrived; only
        // then are floor, flat and region compared.
        run.until("the postal address stored") { postal().s("street") == "HARBOUR ROAD" }
        assertEquals(listOf("3", "B", "KLN"), listOf(postal().s("floor"), postal().s("flat"), postal().s("region")))
    }
}
