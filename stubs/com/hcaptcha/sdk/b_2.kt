// Stand-in for the hCaptcha SDK's client (shrunk to com.hcaptcha.sdk.b_2): answers a challenge with a token made from the request.
package com.hcaptcha.sdk

import android.app.Activity
import java.util.Base64

/**
 * No challenge page can be shown here, so c() opens and passes the challenge at once. The token is
 * "hc1.<site key>.<locale>.<package name>.<issued at ms>", the three texts base64url-encoded
 * without padding. Results wait until a listener of their kind is there; a() hands them out.
 */
class b_2(val activity: Activity, val internalConfig: i_2) {
    /** Success listeners. */
    @JvmField
    val c = ArrayList<E6.c_2>()

    /** Failure listeners. */
    @JvmField
    val d = ArrayList<E6.a_2>()

    /** Open listeners. */
    @JvmField
    val e = ArrayList<E6.b_2>()

    private var config: HCaptchaConfig? = null
    private var token: HCaptchaTokenResponse? = null
    private var failure: HCaptchaException? = null
    private var opened = false

    /** Sets the challenge up with the app's config. */
    fun b(config: HCaptchaConfig): b_2 {
        this.config = config
        return this
    }

    /** Runs the challenge. */
    fun c(): b_2 {
        val config = config
        if (config == null || config.siteKey.isNullOrBlank()) {
            failure = HCaptchaException(HCaptchaError.ERROR)
            a()
            return this
        }
        opened = true
        a()
        token = HCaptchaTokenResponse(
            listOf(
                "hc1",
                encode(config.siteKey),
                encode(config.locale ?: ""),
                encode(activity.packageName ?: ""),
                System.currentTimeMillis().toString()
            ).joinToString(".")
        )
        a()
        return this
    }

    /** Hands the waiting results to the listeners; a result is dropped once it has been handed out. */
    fun a() {
        val token = token
        if (token != null && c.isNotEmpty()) {
            c.toList().forEach { it.onSuccess(token) }
            this.token = null
        }
        val failure = failure
        if (failure != null && d.isNotEmpty()) {
            d.toList().forEach { it.onFailure(failure) }
            this.failure = null
        }
        if (opened && e.isNotEmpty()) {
            e.toList().forEach { it.onOpen() }
            opened = false
        }
    }

    private fun encode(text: String): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray(Charsets.UTF_8))
}
