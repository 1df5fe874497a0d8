package app.keychain

/**
 * Credentials kept encrypted under a service name, and plain preferences under a key.
 */
interface KeychainModule {
    fun saveCredentials(alias: String, username: String, password: String): Boolean

    fun getCredentials(service: String): KeychainStorageModel

    fun clearCredentials(service: String): Boolean

    fun getPreference(key: String): Any?

    fun putPreference(value: Any, key: String)
}
