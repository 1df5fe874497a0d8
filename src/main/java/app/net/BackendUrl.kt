package app.net

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The system property clp.backend.url (e.g. "http://127.0.0.1:8080/"), when set, points the app at
 * another server: its scheme, host and port replace those of the app's own URLs. Unset, the URLs
 * stay as written.
 */
object BackendUrl {

    @JvmStatic
    fun of(url: String): String {
        val backend = System.getProperty("clp.backend.url")?.takeIf { it.isNotBlank() } ?: return url
        val target = backend.toHttpUrl()
        return url.toHttpUrl().newBuilder()
            .scheme(target.scheme)
            .host(target.host)
            .port(target.port)
            .build()
            .toString()
    }
}
