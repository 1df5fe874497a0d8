package app.network.interceptors

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Authenticator that refreshes the access token and retries the request with it.
 * If no token is obtained, returns null (no retry).
 */
class TokenAuthenticator(
    private val refreshProcess: () -> String?,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val newToken = refreshProcess()
        // An empty token is treated the same as null.
        if (newToken.isNullOrEmpty()) {
            return null // Give up
        }

        return response.request.newBuilder().apply {
            // Unlike TokenRefreshInterceptor, this adds the "Bearer " prefix to the refreshed
            // token.
            header("Authorization", "Bearer $newToken")
            addHeader("Connection", "close")
        }.build()
    }
}
