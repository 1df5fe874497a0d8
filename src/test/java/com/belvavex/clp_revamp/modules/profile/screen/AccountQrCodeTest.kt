/*
 * Opens the QR screen from the profile, reads the drawn bitmap back with ZXing, and checks the
 * decoded text against the user's accounts in the store.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import android.graphics.drawable.BitmapDrawable
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.tap
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 53: Profile's QR row opens the QR screen, which draws a QR code of the user's account number. */
@RunWith(RobolectricTestRunner::class)
class AccountQrCodeTest {
    @Test
    fun qrScreenDrawsAccountCode() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromHeader()
        run.await<ProfileScreen>()
        run.tap("My QR code")
        val screen = run.await<QRScreen>()
        // The safe cast yields null until the view holds a bitmap drawable, so polling waits for
        // the code to be drawn.
        run.until("a QR bitmap") { (screen.binding.panelView.drawable as? BitmapDrawable)?.bitmap != null }
        val bitmap = (screen.binding.panelView.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // ZXing's reader throws if no QR code is found in the pixels, which fails the test.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        // The decoded text must be one of the profile's cas entries, and it also serves as the
        // assertion message.
        assertTrue(text, text in run.server.store.profileBy("taiman")!!["cas"] as List<*>)
    }
}
