/*
 * Saves encrypted credentials for each service as Base64 text in a private shared preferences
 * file, using three keys per service, and reads them back into EncryptedData.
 */
package com.belvavex.clp_revamp.keychain

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import keystore.EncryptedData

/**
 * Keeps each encrypted credential in shared preferences under "<service>:u" (username),
 * "<service>:p" (password) and "<service>:c" (the storage that encrypted them).
 */
class PrefsStorage(context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences(KEYCHAIN_DATA, Context.MODE_PRIVATE)

    fun loadKeyEntry(service: String): EncryptedData? {
        // Returns null unless all three keys exist. For example, a service saved with ":u" and
        // ":p" but no ":c" reads as absent.
        val username = preferences.getString("$service:u", null) ?: return null
        val password = preferences.getString("$service:p", null) ?: return null
        val cipherStorageName = preferences.getString("$service:c", null) ?: return null
        return EncryptedData(
            cipherStorageName,
            Base64.decode(username, Base64.DEFAULT),
            Base64.decode(password, Base64.DEFAULT)
        )
    }

    fun saveKeyEntry(service: String, data: EncryptedData) {
        // One editor writes all three keys together; apply updates memory at once and writes to
        // disk in the background.
        preferences.edit()
            .putString("$service:u", Base64.encodeToString(data.encryptedUsername, Base64.DEFAULT))
            .putString("$service:p", Base64.encodeToString(data.encryptedPassword, Base64.DEFAULT))
            .putString("$service:c", data.cipherStorageName)
            .apply()
    }

    companion object {
        const val KEYCHAIN_DATA = "RN_KEYCHAIN"
    }
}
