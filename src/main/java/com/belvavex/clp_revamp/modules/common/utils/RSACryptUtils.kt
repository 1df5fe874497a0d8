/*
 * Encrypts a string with an RSA public key using OAEP padding, with SHA-256 as both the digest and
 * the MGF1 hash, and returns the ciphertext as unwrapped Base64. The key comes from a
 * caller-supplied Base64 X.509 string or, when that is blank, from the application's pending
 * token. It is parsed again on every call into the shared publicKey field. The input's UTF-8 bytes
 * are encrypted in separate blocks of at most MAX_ENCRYPT_BLOCK bytes, and the results are
 * concatenated.
 */
package com.belvavex.clp_revamp.modules.common.utils

import android.util.Base64
import com.belvavex.clp_revamp.MainApplication
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

object RSACryptUtils {
    private const val MAX_ENCRYPT_BLOCK = 190

    private var publicKey: PublicKey? = null

    /**
     * Returns null instead of throwing when the text is not valid Base64 or not an X.509 RSA
     * public key; the exception is only printed.
     */
    private fun restorePublicKey(base64Key: String): PublicKey? {
        try {
            val decodedKey = Base64.decode(base64Key, Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(decodedKey)
            val keyFactory = KeyFactory.getInstance("RSA")
            return keyFactory.generatePublic(keySpec)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun encrypt(data: String, customKey: String? = null): String {
        val keyBase64 = if (customKey.isNullOrBlank()) MainApplication.instance?.pendingToken ?: "" else customKey
        try {
            publicKey = restorePublicKey(keyBase64)
            val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")

            val oaepParams = OAEPParameterSpec(
                "SHA-256",
                "MGF1",
                MGF1ParameterSpec.SHA256,
                PSource.PSpecified.DEFAULT
            )

            cipher.init(Cipher.ENCRYPT_MODE, publicKey, oaepParams)


            val dataByte = data.toByteArray()
            val inputLen = dataByte.size
            var offset = 0
            var i = 0
            val out = ByteArrayOutputStream()
            var cache: ByteArray?

            // Encrypt in chunks of at most MAX_ENCRYPT_BLOCK bytes
            while (inputLen - offset >= 0) {
                cache = if (inputLen - offset > MAX_ENCRYPT_BLOCK) {
                    cipher.doFinal(data.toByteArray(), offset, MAX_ENCRYPT_BLOCK)
                } else {
                    cipher.doFinal(data.toByteArray(), offset, inputLen - offset)
                }
                out.write(cache, 0, cache.size)
                // Offset advances one block per pass, so a 400-byte input is encrypted as 190, 190
                // and 20 bytes, and offset 570 then ends the loop.
                offset = ++i * MAX_ENCRYPT_BLOCK
            }

            val byteArray = out.toByteArray()
            out.close()
            return Base64.encodeToString(byteArray, Base64.NO_WRAP)
        } catch (e: Exception) {
            return ""
        }
    }
}
