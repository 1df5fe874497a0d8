package com.belvavex.clp_revamp.modules.eeus.screen

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import backend.list
import backend.s
import backend.strs
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.screen.ClpFilePreviewScreen
import com.belvavex.clp_revamp.modules.chooseFile
import com.belvavex.clp_revamp.modules.pick
import com.belvavex.clp_revamp.modules.typeUnder
import com.belvavex.clp_revamp.openFromDiscover
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream

/**
 * Job 59: Discover's equipment upgrade application, from the landing's account check to the
 * submitted application: a document picked, a product added, the contact given, the detail
 * reviewed and submitted; the rebate service records it with its document and the submitted page opens.
 */
@RunWith(RobolectricTestRunner::class)
class EeusApplicationTest {
    @Test
    fun applicationIsSubmitted() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        run.openFromDiscover("Equipment upgrade application")
        run.await<EeusLandingScreen>()
        run.passEeusLanding()

        run.pick("Nature of business", "Residential")
        run.pick("Payment details", "Yes")
        run.pick("Purchased from", "Business owner")
        // a supporting document picked in the file chooser: a photo of the invoice
        val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        run.tap("Upload files")
        run.tap("Browse files")
        run.chooseFile("invoice.jpeg", photo)
        run.showing("invoice.jpeg")

        // a product: the old air conditioner, found by brand and model
        run.tap("Add product")
        run.await<AddProductsScreen>()
        run.pick("Select the equipment", "Air-conditioning equipment")
        run.pick("Select the type of equipment", "Air conditioner")
        run.tap("Retrofit")
        run.pick("Brand", "COOLAIR")
        run.pick("Model", "CA-12X")
        run.typeUnder("Quantity", "2")
        run.typeUnder("Unit price", "4500")
        run.typeUnder("Invoice or receipt number", "INV-778")
        run.tap("Next")
        run.await<EeusAppScreen>()

        // the contact: a mistyped email shows its message until mended
        run.type(R.id.contactNameEt, "LEE MEI")
        run.type(R.id.contactMobileEt, "91234567")
        run.type(R.id.contactEmailEt, "shop@")
        val emailError = run.view<TextView>(R.id.thirdMessage)
        assertEquals(true to "Please enter a valid email address.", emailError.isShown to emailError.text.toString())
        run.type(R.id.contactEmailEt, "shop@mail.example.com")
        assertFalse(emailError.isShown)
        run.type(R.id.contactConfirmEmailEt, "shop@mail.example.com")
        run.pick("Preferred contact method", "English")
        run.tap("Agree")
        run.tap("Next")
        run.await<EeusViewDetailScreen>()
        // the document opens in its preview, the photo shown
        run.tap("invoice.jpeg")
        run.await<ClpFilePreviewScreen>()
        val preview = run.view<ImageView>(R.id.screen_clp_file_preview_image1)
        run.until("the photo shown") { preview.isShown && preview.drawable != null }
        run.click(R.id.backRoot)
        run.await<EeusViewDetailScreen>()
        run.tap("Submit")
        run.await<EeusSubmitScreen>()
        val sent = run.server.store.applications.single { it.s("kind") == "eeus" }
        assertEquals("300000000045", sent.s("ca"))
        assertEquals(listOf("COOLAIR CA-12X 2"), sent.list("items").map { "${it.s("brand")} ${it.s("model")} ${it.s("purchaseQuantity")}" })
        assertEquals(listOf("invoice.jpeg"), sent.strs("files"))
        run.showing(sent.s("ref"))
        // the page asks about the user's experience
        run.showing("How easy was it?")
        Unit
    }

    /** A product whose rated input power is left out: Next asks for it in the unit of its field. */
    @Test
    fun missingRatedPowerIsAskedFor() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        run.openFromDiscover("Equipment upgrade application")
        run.await<EeusLandingScreen>()
        run.passEeusLanding()
        run.tap("Add product")
        run.await<AddProductsScreen>()
        run.pick("Select the equipment", "Air-conditioning equipment")
        run.pick("Select the type of equipment", "Air conditioner")
        run.tap("Retrofit")
        run.tap("Next")
        run.showing("Please enter the rated input power in W.")
        Unit
    }
}
