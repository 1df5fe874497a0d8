/*
 * Keeps per-service username and password pairs encrypted through KeystoreAesCbcStorage and
 * persisted by PrefsStorage, and reads and writes plain values in the default shared preferences.
 * saveCredentials encrypts after choosing a supported storage and checking its level.
 * getCredentials loads and decrypts, moving entries from another registered storage name onto the
 * current one. clearCredentials drops the keystore key and the stored entries. The exceptions each
 * method catches come back as false or as a model flagged false.
 */
package com.belvavex.clp_revamp.keychain

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.preference.PreferenceManager
import cipher.CipherResult
import cipher.CipherStorage
import cipher.KeystoreAesCbcStorage
import com.belvavex.clp_revamp.keychain.exceptions.CryptoFailedException
import com.belvavex.clp_revamp.keychain.exceptions.EmptyParameterInputException
import com.belvavex.clp_revamp.keychain.exceptions.KeyStoreAccessException
import app.keychain.KeychainStorageModel
import keystore.EncryptedData
import app.keychain.KeychainModule
import keystore.SecurityLevel

open class KeychainModuleUtils(context: Context): KeychainModule {
    /**
     * Only one storage is registered, keyed by the same name decryptWithStorage checks to decide
     * whether an entry needs moving.
     */
    private val cipherStorages = hashMapOf<String, CipherStorage>().also {
        // Hardcoded preferred storage - for Android
        it["KeystoreAESCBC"] = KeystoreAesCbcStorage()
    }

    private val keyStorage = PrefsStorage(context)
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Returns false for the two caught exception types; any other exception reaches the caller.
     */
    override fun saveCredentials(alias: String, username: String, password: String): Boolean {
        val service = alias
        return try {
            if (service == null || username == null || password == null) {
                throw EmptyParameterInputException("service or username or password cannot be null")
            }
            val securityLevel : SecurityLevel = SecurityLevel.ANY
            val storage: CipherStorage = getCipherStorage()
            // Throws CryptoFailedException, so the method returns false, if the chosen storage
            // reports a level below ANY.
            checkSecurityLevel(storage)
            val encrypted: EncryptedData = (storage as KeystoreAesCbcStorage).encrypt(
                    service,
                    username,
                    password,
                    securityLevel)
            keyStorage.saveKeyEntry(service, encrypted)

            true
        } catch (e: EmptyParameterInputException) {
            false
        } catch (e: CryptoFailedException) {
            false
        }
    }

    override fun getCredentials(service: String): KeychainStorageModel {
        return try {
            val storage: CipherStorage = getCipherStorage()
            // A missing entry returns a not-found model straight from getCredentials, skipping
            // decryption.
            val cred: EncryptedData = keyStorage.loadKeyEntry(service) ?: run {
                return KeychainStorageModel(false, null, null, null)
            }

            val res: CipherResult? = decryptWithStorage(service, storage, cred)
            // The flag is true whenever decryption did not throw, even when res is null and both
            // fields end up null.
            KeychainStorageModel(true, service, res?.username as String?, res?.password as String?)
        } catch (e: KeyStoreAccessException) {
            e.printStackTrace()
            KeychainStorageModel(false, null, null, null)
        } catch (e: CryptoFailedException) {
            e.printStackTrace()
            KeychainStorageModel(false, null, null, null)
        }
    }

    override fun clearCredentials(service: String): Boolean {
        return try {
            val existingCred: EncryptedData? = keyStorage.loadKeyEntry(service)
            if (existingCred != null) {
                // The keystore key is removed only when the entry's storage name is registered;
                // the preference entries below are removed either way, and true is returned even
                // if nothing was stored.
                val storage = cipherStorages[existingCred.cipherStorageName]
                if (storage != null) {
                    val keystoreAesCbcStorage: KeystoreAesCbcStorage = storage as KeystoreAesCbcStorage
                    keystoreAesCbcStorage.removeKey(service)
                }
            }
            (keyStorage.preferences as SharedPreferences).edit()
                    .remove("$service:u")
                    .remove("$service:p")
                    .remove("$service:c")
                    .apply()

            true
        } catch (e: KeyStoreAccessException) {
            false
        }
    }

    @Throws(CryptoFailedException::class)
    private fun getCipherStorage(): CipherStorage {
        return cipherStorages
                .values
                .firstOrNull(CipherStorage::isSupported)
                ?: throw CryptoFailedException("Unsupported Android SDK " + Build.VERSION.SDK_INT)
    }

    override fun getPreference(key: String): Any? {
        // Null for a missing key, otherwise the stored value in whatever type it was written.
        return preferences.all[key]
    }

    override fun putPreference(value: Any, key: String) {
        val preference: SharedPreferences = preferences
        // Only String, Boolean, Float, Int and Long are written; any other type, such as Double,
        // is ignored without error.
        when (value) {
            is String -> preference.edit().putString(key, value).apply()
            is Boolean -> preference.edit().putBoolean(key, value).apply()
            is Float -> preference.edit().putFloat(key, value).apply()
            is Int -> preference.edit().putInt(key, value).apply()
            is Long -> preference.edit().putLong(key, value).apply()
        }
    }

    @Throws(CryptoFailedException::class, KeyStoreAccessException::class)
    private fun decryptWithStorage(service: String?, storage: CipherStorage, data: EncryptedData): CipherResult? {
        val encryptedStorageName: String = data.cipherStorageName
        // Entries tagged with the current storage name decrypt with the passed storage; any other
        // name is looked up in the map, and an unregistered name yields a null result without
        // decrypting.
        val forceAesCbcDecryption = encryptedStorageName == "KeystoreAESCBC"
        val tempStorage = if (forceAesCbcDecryption) null else cipherStorages[encryptedStorageName]
        val result: CipherResult? = if (forceAesCbcDecryption) {
            (storage as KeystoreAesCbcStorage).decrypt(
                    service!!,
                    data.encryptedUsername,
                    data.encryptedPassword)
        } else {
            (tempStorage as KeystoreAesCbcStorage?)?.decrypt(
                    service!!,
                    data.encryptedUsername,
                    data.encryptedPassword)
        }
        // An entry decrypted by another registered storage is re-encrypted with the current one,
        // saved under the same service, and its old key removed; a CryptoFailedException here is
        // only printed, and the decrypted result is still returned.
        if (tempStorage != null && result != null) {
            try {
                val encryptedData: EncryptedData = (storage as KeystoreAesCbcStorage).encrypt(
                        service!!,
                        result.username as String,
                        result.password as String,
                        result.securityLevel)
                keyStorage.saveKeyEntry(service, encryptedData)
                (tempStorage as KeystoreAesCbcStorage).removeKey(service)
            } catch (e: CryptoFailedException) {
                e.printStackTrace()
            }
        }

        return result
    }

    companion object {
        @Throws(CryptoFailedException::class)
        private fun checkSecurityLevel(storage: CipherStorage) {
            // Enum order decides the comparison: a level declared before ANY fails, which makes
            // saveCredentials return false.
            if (storage.getSecurityLevel().compareTo(SecurityLevel.ANY) < 0) {
                throw CryptoFailedException(
                        String.format(
                                "Cipher Storage is too weak. Required security level is: %s, but only %s is provided",
                                SecurityLevel.ANY.name, SecurityLevel.SECURE_HARDWARE.name))
            }
        }
    }
}
