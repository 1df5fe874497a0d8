package keystore

/** Weakest first, so that compareTo orders the levels. */
enum class SecurityLevel {
    ANY,
    SECURE_SOFTWARE,
    SECURE_HARDWARE
}
