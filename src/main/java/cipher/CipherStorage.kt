package cipher

import keystore.SecurityLevel

/** A way of encrypting credentials, under the name kept with what it encrypts. */
interface CipherStorage {
    fun getCipherStorageName(): String

    fun isSupported(): Boolean

    fun getSecurityLevel(): SecurityLevel
}
