package com.belvavex.clp_revamp.modules.eeus.screen

import backend.list
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsEquipmentModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSItemModel
import com.belvavex.clp_revamp.modules.eeus.models.TypeOfEquipment
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 59: submitting the reviewed EEUS application sends it, with its equipment, to the rebate service. */
@RunWith(RobolectricTestRunner::class)
class EeusApplicationTest {
    @Test
    fun reviewedApplicationIsSubmitted() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        val bulbs = EEUSAddProductsModel(typeofEquipment = EEUSItemModel("LED bulb", TypeOfEquipment.EEUS_LTBULB.value),
            newEquipment = EEUSAddProductsEquipmentModel(brand = "BRIGHTLED", model = "BL-9", quantity = "20", unitPrice = "30"),
            dateOfPurchase = "20261201", invoiceReceiptNumber = "INV-778")
        val application = EEUSApplicationModel(accountNumber = "300000000045", registeredEnglishName = "HARBOUR BAKERY LIMITED",
            addProducts = listOf(bulbs), contactName = "LEE MEI", contactMobile = "91234567", contactEmail = "shop@mail.example")
        run.go(MainRoute.EeusViewDetail(application))
        run.await<EeusViewDetailScreen>()
        run.click(R.id.submitButton_2)
        run.until("the application submitted") { run.server.store.applications.any { it.s("kind") == "eeus" } }
        val sent = run.server.store.applications.single { it.s("kind") == "eeus" }
        assertEquals("300000000045", sent.s("ca"))
        assertEquals(listOf("BRIGHTLED BL-9 20"), sent.list("items").map { "${it.s("brand")} ${it.s("model")} ${it.s("purchaseQuantity")}" })
    }
}
