package app.network.interceptors

import a8.M_2
import a8.S_2
import a8.V_2
import a8.c_2

/**
 * Authenticator that refreshes the access token and retries the request with it.
 * If no token is obtained, returns null (no retry).
 */
class TokenAuthenticator(
    private val refreshProcess: () -> String?,
) : c_2 {

    override fun a(route: V_2?, response: S_2): M_2? {
        val newToken = refreshProcess()
        // An empty token is treated the same as null.
        if (newToken.isNullOrEmpty()) {
            return null // Give up
        }

        return M_2.a_2(response.a).apply {
            // Unlike TokenRefreshInterceptor, this adds the "Bearer " prefix to the refreshed
            // token.
            c("Authorization", "Bearer $newToken")
            a("Connection", "close")
        }.b()
    }
}
