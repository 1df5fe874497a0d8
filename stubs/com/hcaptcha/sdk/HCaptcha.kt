// Stand-in for the hCaptcha SDK's client, HCaptcha: answers a challenge with a token made from the request.
package com.hcaptcha.sdk

import android.app.Activity
import java.util.Base64

/**
 * No challenge page can be shown here, so verifyWithHCaptcha() opens and passes the challenge at
 * once. The token is "hc1.<site key>.<locale>.<package name>.<issued at ms>", the three texts
 * base64url-encoded without padding. Results wait until a listener of their kind is there;
 * tryCb() hands them out.
 */
class HCaptcha(val activity: Activity, val internalConfig: HCaptchaInternalConfig) {
    /** Success listeners. */
    @JvmField
    val onSuccessListeners = ArrayList<com.hcaptcha.sdk.tasks.OnSuccessListener>()

    /** Failure listeners. */
    @JvmField
    val onFailureListeners = ArrayList<com.hcaptcha.sdk.tasks.OnFailureListener>()

    /** Open listeners. */
    @JvmField
    val onOpenListeners = ArrayList<com.hcaptcha.sdk.tasks.OnOpenListener>()

    private var config: HCaptchaConfig? = null
    private var token: HCaptchaTokenResponse? = null
    private var failure: HCaptchaException? = null
    private var opened = false

    /** Sets the challenge up with the app's config. */
    fun setup(config: HCaptchaConfig): HCaptcha {
        this.config = config
        return this
    }

    /** Runs the challenge. */
    fun verifyWithHCaptcha(): HCaptcha {
        val config = config
        if (config == null || config.siteKey.isNullOrBlank()) {
            failure = HCaptchaException(HCaptchaError.ERROR)
            tryCb()
            return this
        }
        opened = true
        tryCb()
        token = HCaptchaTokenResponse(
            listOf(
                "hc1",
                encode(config.siteKey),
                encode(config.locale ?: ""),
                encode(activity.packageName ?: ""),
                System.currentTimeMillis().toString()
            ).joinToString(".")
        )
        tryCb()
        return this
    }

    /** Hands the waiting results to the listeners; a result is dropped once it has been handed out. */
    fun tryCb() {
        val token = token
        if (token != null && onSuccessListeners.isNotEmpty()) {
            onSuccessListeners.toList().forEach { it.onSuccess(token) }
            this.token = null
        }
        val failure = failure
        if (failure != null && onFailureListeners.isNotEmpty()) {
            onFailureListeners.toList().forEach { it.onFailure(failure) }
            this.failure = null
        }
        if (opened && onOpenListeners.isNotEmpty()) {
            onOpenListeners.toList().forEach { it.onOpen() }
            opened = false
        }
    }

    private fun encode(text: String): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray(Charsets.UTF_8))
}
