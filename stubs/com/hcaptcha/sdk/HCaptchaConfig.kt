// Stand-in for the hCaptcha SDK's HCaptchaConfig, HCaptchaSize, HCaptchaTheme, HCaptchaError, HCaptchaException and HCaptchaTokenResponse.
package com.hcaptcha.sdk

/** Holds the challenge settings the app builds; the stand-in client reads the site key and locale. */
class HCaptchaConfig private constructor(
    val siteKey: String?,
    val size: HCaptchaSize,
    val theme: HCaptchaTheme,
    val locale: String?,
    val flags: Map<String, Boolean>
) {
    /** The settings the app sets; q, u, e_3, d, o are switches. */
    class Builder {
        var siteKey: String? = null
        var size: HCaptchaSize = HCaptchaSize.INVISIBLE
        var theme: HCaptchaTheme = HCaptchaTheme.LIGHT
        var locale: String? = null
        var q: Boolean = true
        var u: Boolean = false
        var e_3: Boolean = true
        var d: Boolean = false
        var o: Boolean = false

        /** Builds the config. */
        fun build(): HCaptchaConfig = HCaptchaConfig(
            siteKey, size, theme, locale,
            mapOf("q" to q, "u" to u, "e" to e_3, "d" to d, "o" to o)
        )
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

enum class HCaptchaSize { NORMAL, INVISIBLE, COMPACT }

enum class HCaptchaTheme { DARK, LIGHT, CONTRAST }

/** The error codes the app compares with (CaptchaHelper's constants). */
enum class HCaptchaError(@JvmField val a: Int) {
    NETWORK_ERROR(7),
    INVALID_DATA(8),
    CHALLENGE_ERROR(9),
    INTERNAL_ERROR(10),
    SESSION_TIMEOUT(15),
    TOKEN_TIMEOUT(16),
    ERROR(29),
    CHALLENGE_CLOSED(30),
    RATE_LIMITED(31),
    INVALID_CUSTOM_THEME(32),
    INSECURE_HTTP_REQUEST_ERROR(33)
}

class HCaptchaException(@JvmField val a: HCaptchaError) : Exception(a.name)

/** The answer to a passed challenge. */
class HCaptchaTokenResponse(val tokenResult: String) {
    override fun toString(): String = tokenResult
}
