/*
 * Rewrites each outgoing request's headers before passing it down the chain. An existing
 * Authorization header acts as a marker whose prefix picks which credential the provider returns.
 * Connection, device and trace headers are appended. Accept-Language follows the current locale
 * only for paths matching a fragment in InterceptorConstants.API, and is "en" everywhere else. The
 * provider is queried on every request, so no credential is held here.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import app.common.language.LanguageResolver
import com.belvavex.clp_revamp.language.LocaleManager
import java.util.UUID

/**
 * Injects standard headers into every request:
 *  - Connection: close
 *  - Device-Type: android
 *  - TraceId: random UUID
 *  - Authorization (with auth-mode override)
 *  - Accept-Language (locale-based for specific paths)
 */
class AuthHeaderInterceptor(
    private val authProvider: ((AuthMode) -> String?)?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Determine authorization value from markers on the original
        val authValue = original.header("Authorization")?.let { raw ->
            authProvider?.let { provider ->
                when {
                    // Only the marker's prefix matters and its own content is dropped. A "Basic"
                    // marker gives "Basic <value>", an "Access" marker gives the Bearer credential
                    // with no scheme in front, and any other prefix passes through unchanged. A
                    // null provider or a null return leaves authValue null.
                    raw.startsWith("Basic") -> provider(AuthMode.Basic)?.let { "Basic $it" }
                    raw.startsWith("Bearer") -> provider(AuthMode.Bearer)?.let { "Bearer $it" }
                    raw.startsWith("Access") -> provider(AuthMode.Bearer)
                    else -> raw
                }
            }
        }

        val requestBuilder = original.newBuilder().apply {
            addHeader("Connection", "close")
            addHeader("Device-Type", "android")
            addHeader("TraceId", UUID.randomUUID().toString())

            // A null or empty authValue strips Authorization rather than sending a blank one. This
            // covers a missing provider and a request that had no Authorization header.
            if (!authValue.isNullOrEmpty()) {
                header("Authorization", authValue)
            } else {
                removeHeader("Authorization")
            }

            val path = original.url.encodedPath
            // Matching is a substring test on the encoded path, so the "download" fragment matches
            // any path containing it, e.g. "/a/b/download/1".
            if (path.contains(InterceptorConstants.API.MY_SERVICES) ||
                path.contains(InterceptorConstants.API.OUTSTANDING_BALANCE_LIST) ||
                path.contains(InterceptorConstants.API.OUTSTANDING_BALANCE_INFO) ||
                path.contains(InterceptorConstants.API.BILL_BREAKDOWN) ||
                path.contains(InterceptorConstants.API.PROGRESS_TRACKING) ||
                path.contains(InterceptorConstants.API.CERT_QUERY) ||
                path.contains(InterceptorConstants.API.MY_REQUEST_DOWNLOAD) ||
                path.contains(InterceptorConstants.API.FIT_CUSTOMER_INFO) ||
                path.contains(InterceptorConstants.API.FIT_CALIST_UNFILTER) ||
                path.contains(InterceptorConstants.API.FIT_CALIST_V2) ||
                path.contains(InterceptorConstants.API.NORMAL_CO2_CAL) ||
                path.contains(InterceptorConstants.API.BILL_HISTORY_TRANSACTION)) {
                val lang = LocaleManager.currentLanguage
                header("Accept-Language", LanguageResolver.fromKeyword(lang).tag())
            } else {
                header("Accept-Language", "en")
            }
        }

        return chain.proceed(requestBuilder.build())
    }
}
