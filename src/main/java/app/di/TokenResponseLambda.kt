package app.di

import com.belvavex.clp_revamp.modules.login.models.RefreshTokenResponse
import kotlinx.serialization.json.JsonBuilder

internal val jsonConfigurer : JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
    allowSpecialFloatingPointValues = true
    encodeDefaults = true
}


/**
 * Hands back the same response object unchanged.
 */
internal val responseIdentity: (RefreshTokenResponse) -> RefreshTokenResponse = { refreshTokenResponse -> refreshTokenResponse }
internal val refreshResponseIdentity: (RefreshTokenResponse) -> RefreshTokenResponse = { refreshTokenResponse -> refreshTokenResponse }

/**
 * Any throwable, including null, is dropped without being logged or rethrown.
 */
private val errorIgnorer: (Throwable?) -> Unit = {t : Throwable? -> }
