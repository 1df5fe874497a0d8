/*
 * Renders text as a black-and-white QR code bitmap of 750 by 750 pixels, returning null when
 * encoding fails.
 */
package com.belvavex.clp_revamp.modules.common.helper

import android.graphics.Bitmap

import ae.QRCodeWriter

import cd.BarcodeFormat
import cd.EncodeHintType

import com.google.zxing.WriterException

object QRCodeUtils {
    private fun textToImageQrCode(Text: String): Bitmap? {
        val qrCodeWriter = QRCodeWriter()
        try {
            val hintMap = HashMap<EncodeHintType, Any>()
            // Sets the quiet zone around the code to one module.
            hintMap[EncodeHintType.MARGIN] = 1
            val bitMatrix = qrCodeWriter.encode(
                Text,
                BarcodeFormat.QR_CODE,
                750,
                750,
                hintMap
            )
            val width = bitMatrix.width
            val height = bitMatrix.height
            // RGB_565 is enough for two colours; each set bit becomes opaque black (-0x1000000)
            // and each clear bit white (-0x1).
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bmp.setPixel(x, y, if (bitMatrix[x, y]) -0x1000000 else -0x1)
                }
            }
            return bmp
        } catch (e: IllegalArgumentException) {
            return null
        }
    }

    /**
     * textToImageQrCode catches IllegalArgumentException and this method catches WriterException,
     * so both failures give null.
     */
    fun getQrCodeBitmap(number: String): Bitmap? {
        return try {
            textToImageQrCode(number)
        } catch (e: WriterException) {
            e.printStackTrace()
            null
        }
    }
}
