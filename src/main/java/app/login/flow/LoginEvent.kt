/*
 * Sealed login events holding a username, caNumber and displayName. AccountInfoFlags adds two
 * boolean flags.
 */
package app.login.flow

sealed class LoginEvent {
    class AccountInfo(val username: String, val caNumber: String, val displayName: String) : LoginEvent()
    class AccountInfoFlags(val username: String, val caNumber: String, val displayName: String, val verified: Boolean, val enabled: Boolean) : LoginEvent()
}
