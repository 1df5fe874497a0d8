/*
 * Encrypts a username and password pair with one 256-bit AES-CBC key per service alias in the
 * Android Keystore. encrypt creates the key on first use and returns both values as ciphertext
 * with the IV in front, tagged with the storage name. decrypt needs the same alias to still exist
 * and reads each IV back from the first 16 bytes. After removeKey deletes the alias, data stored
 * for that service can no longer be decrypted.
 */
package cipher

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.belvavex.clp_revamp.keychain.exceptions.CryptoFailedException
import com.belvavex.clp_revamp.keychain.exceptions.KeyStoreAccessException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import keystore.EncryptedData
import keystore.SecurityLevel

/**
 * Encrypts with an AES key of the Android Keystore, one key per service (its alias). The random
 * IV is written ahead of each encrypted value.
 */
class KeystoreAesCbcStorage : CipherStorage {

    override fun getCipherStorageName(): String = CIPHER_STORAGE_NAME

    /**
     * KeyGenParameterSpec needs API 23 (M), so older devices report no support.
     */
    override fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    override fun getSecurityLevel(): SecurityLevel = SecurityLevel.ANY

    @Throws(CryptoFailedException::class)
    fun encrypt(service: String, username: String, password: String, level: SecurityLevel): EncryptedData {
        try {
            // Both values use the service's one key, but each gets its own random IV, so
            // encrypting the same text twice gives different bytes.
            val key = getOrCreateKey(service)
            return EncryptedData(CIPHER_STORAGE_NAME, encryptString(key, username), encryptString(key, password))
        } catch (e: Exception) {
            throw CryptoFailedException("Could not encrypt data for service $service", e)
        }
    }

    @Throws(CryptoFailedException::class, KeyStoreAccessException::class)
    fun decrypt(service: String, username: ByteArray, password: ByteArray): CipherResult {
        // A failure to reach the keystore becomes KeyStoreAccessException. A null key, meaning the
        // alias was never created or was removed, becomes CryptoFailedException instead.
        val key: Key = try {
            keyStore().getKey(service, null)
        } catch (e: Exception) {
            throw KeyStoreAccessException("Could not access Keystore for service $service", e)
        } ?: throw CryptoFailedException("The key for service $service is missing")
        try {
            return CipherResult(decryptBytes(key, username), decryptBytes(key, password), getSecurityLevel())
        } catch (e: Exception) {
            // This also wraps the "Input too short" error from decryptBytes again, so callers see
            // one exception type for bad data.
            throw CryptoFailedException("Could not decrypt data for service $service", e)
        }
    }

    @Throws(KeyStoreAccessException::class)
    fun removeKey(service: String) {
        try {
            val store = keyStore()
            // Removing a service that has no key does nothing.
            if (store.containsAlias(service)) store.deleteEntry(service)
        } catch (e: Exception) {
            throw KeyStoreAccessException("Failed to access Keystore", e)
        }
    }

    private fun keyStore(): KeyStore = KeyStore.getInstance(KEYSTORE_TYPE).apply { load(null) }

    private fun getOrCreateKey(service: String): Key {
        val store = keyStore()
        if (store.containsAlias(service)) return store.getKey(service, null)
        // Randomized encryption makes the keystore refuse an IV chosen by the caller, so
        // encryptString lets the cipher pick one.
        val spec = KeyGenParameterSpec.Builder(service, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setRandomizedEncryptionRequired(true)
            .setKeySize(256)
            .build()
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_TYPE)
        generator.init(spec)
        return generator.generateKey()
    }

    private fun encryptString(key: Key, value: String): ByteArray {
        val cipher = Cipher.getInstance(ENCRYPTION_TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val output = ByteArrayOutputStream()
        // The output is the 16-byte IV followed by the ciphertext. For example, the 5-byte "alice"
        // pads to one 16-byte block, giving 32 bytes in all.
        output.write(cipher.iv)
        output.write(cipher.doFinal(value.toByteArray(Charsets.UTF_8)))
        return output.toByteArray()
    }

    private fun decryptBytes(key: Key, bytes: ByteArray): String {
        val input = ByteArrayInputStream(bytes)
        val iv = ByteArray(IV_LENGTH)
        // Data shorter than one IV, including an empty array, is rejected before the cipher is
        // used.
        if (input.read(iv, 0, IV_LENGTH) != IV_LENGTH) throw CryptoFailedException("Input too short")
        val cipher = Cipher.getInstance(ENCRYPTION_TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
        return CipherInputStream(input, cipher).use { String(it.readBytes(), Charsets.UTF_8) }
    }

    companion object {
        /**
         * Stored next to each encrypted pair, so a later read can tell which storage must decrypt
         * it.
         */
        const val CIPHER_STORAGE_NAME = "KeystoreAESCBC"
        private const val KEYSTORE_TYPE = "AndroidKeyStore"
        private const val ENCRYPTION_TRANSFORMATION = "AES/CBC/PKCS7Padding"
        /**
         * The AES block size, which is the length of the IV that encryptString writes first.
         */
        private const val IV_LENGTH = 16
    }
}
