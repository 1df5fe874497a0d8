/*
 * Immutable record of a success flag plus nullable service, username and password strings.
 */
package app.keychain

data class KeychainStorageModel(
    val isSuccess: Boolean,
    val service: String?,
    val username: String?,
    val password: String?
)
