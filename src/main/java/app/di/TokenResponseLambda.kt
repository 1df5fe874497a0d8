package app.di

import com.belvavex.clp_revamp.modules.login.models.RefreshTokenResponse

private val jsonConfigurer : X7.c_2.() -> Unit = {
    c = true
    d = true
    k = true
    a = true
}


/**
 * Hands back the same response object unchanged.
 */
private val responseIdentity: (RefreshTokenResponse) -> RefreshTokenResponse = { refreshTokenResponse -> refreshTokenResponse }
private val refreshResponseIdentity: (RefreshTokenResponse) -> RefreshTokenResponse = { refreshTokenResponse -> refreshTokenResponse }

/**
 * Any throwable, including null, is dropped without being logged or rethrown.
 */
private val errorIgnorer: (Throwable?) -> Unit = {t : Throwable? -> }
