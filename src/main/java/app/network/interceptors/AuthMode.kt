package app.network.interceptors

/** Which credential an Authorization marker of a request asks for. */
enum class AuthMode {
    Basic,
    Bearer
}
