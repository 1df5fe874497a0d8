package app.token

import java.util.Date

/**
 * The tokens of the signed-in session, in memory (one instance, from DI). The login, token refresh
 * and sign-in links store them; the HTTP interceptors read them.
 */
class TokenService {

    var accessToken: String? = null
    var refreshToken: String? = null
    var idToken: String? = null

    /** When the access token runs out; null while none is stored. */
    var accessTokenTime: Date? = null
    var refreshTokenTime: Date? = null

    val token: String?
        get() = accessToken

    /** True once the access token has run out. */
    val isTokenExpired: Boolean
        get() = accessTokenTime?.let { !Date().before(it) } ?: false

    fun saveAccessToken(accessTokenTime: Date, accessToken: String) {
        this.accessTokenTime = accessTokenTime
        this.accessToken = accessToken
    }

    fun saveRefreshToken(refreshTokenTime: Date, refreshToken: String) {
        this.refreshTokenTime = refreshTokenTime
        this.refreshToken = refreshToken
    }

    fun setAccessToken(accessTokenTime: Date?, accessToken: String) {
        this.accessTokenTime = accessTokenTime
        this.accessToken = accessToken
    }

    fun setRefreshToken(refreshTokenTime: Date?, refreshToken: String) {
        this.refreshTokenTime = refreshTokenTime
        this.refreshToken = refreshToken
    }

    /** An expired access token that a refresh token can renew. */
    fun needsRefresh(): Boolean = isTokenExpired && !refreshToken.isNullOrEmpty()
}
