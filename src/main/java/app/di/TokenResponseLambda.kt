/*
 * Shared lambdas: a kotlinx.serialization Json builder setup, two identity mappings for
 * RefreshTokenResponse, and an error callback that discards its argument.
 */
package app.di

import com.belvavex.clp_revamp.modules.login.models.RefreshTokenResponse
import kotlinx.serialization.json.JsonBuilder

/**
 * Lenient decoding that skips unknown keys and accepts NaN and Infinity, while encoding still
 * writes default values.
 */
internal val jsonConfigurer : JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
    allowSpecialFloatingPointValues = true
    encodeDefaults = true
}


/**
 * Returns its argument unchanged, as does the next line.
 */
internal val responseIdentity: (RefreshTokenResponse) -> RefreshTokenResponse = { refreshTokenResponse -> refreshTokenResponse }
internal val refreshResponseIdentity: (RefreshTokenResponse) -> RefreshTokenResponse = { refreshTokenResponse -> refreshTokenResponse }

/**
 * Does nothing with its argument, so a non-Throwable cast to null is handled the same way.
 */
private val errorIgnorer: (Throwable?) -> Unit = {t : Throwable? -> }

object TokenResponseLambda {
    /** The global RxJava error handler's callback: the error is dropped. */
    val rxErrorCallback: (Any) -> Unit = { errorIgnorer(it as? Throwable) }
}
