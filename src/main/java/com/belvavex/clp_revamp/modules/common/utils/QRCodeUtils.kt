/*
 * Renders a string as a QR code bitmap with ZXing. getQrCodeBitmap calls the private encoder and
 * turns a WriterException into null, while the encoder returns null on an
 * IllegalArgumentException. The encoder asks for a 750 by 750 matrix with a one-module margin and
 * copies it pixel by pixel into a bitmap, black for set modules and white otherwise.
 */
package com.belvavex.clp_revamp.modules.common.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

object QRCodeUtils {

    fun getQrCodeBitmap(number: String) = try {
        textToImageQrCode(number)
    } catch (e: WriterException) {
        e.printStackTrace()
        null
    }

    // 根据字符串数据来生成二维码
    @Throws(WriterException::class)
    private fun textToImageQrCode(account: String): Bitmap? {

        val qrCodeWriter = QRCodeWriter()
        return try {
            val hints: MutableMap<EncodeHintType, Any?> = HashMap()
            hints[EncodeHintType.MARGIN] = 1 // 设置边缘区域的大小,整数
            val bitMatrix = qrCodeWriter.encode(account, BarcodeFormat.QR_CODE, 750, 750, hints)
            // The loops use the size of the returned matrix rather than the requested 750, so the
            // bitmap always matches what the encoder produced.
            val bitMatrixWidth = bitMatrix.width // 获取bitMatrix的宽
            val bitMatrixHeight = bitMatrix.height // 获取bitMatrix的高
            // RGB_565 stores no alpha, which is enough for pure black and white pixels.
            val bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.RGB_565)
            for (y in 0 until bitMatrixHeight) {
                for (x in 0 until bitMatrixWidth) {
                    bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }
            return bitmap
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
