/*
 * The decrypted username and password, with the security level of their storage.
 */
package cipher

import keystore.SecurityLevel

class CipherResult(
    val username: Any?,
    val password: Any?,
    val securityLevel: SecurityLevel
)
