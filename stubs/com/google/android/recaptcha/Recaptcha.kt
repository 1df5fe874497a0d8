// Stand-in for the reCAPTCHA Enterprise Android SDK (Recaptcha, RecaptchaClient, RecaptchaAction).
package com.google.android.recaptcha

import android.app.Application
import java.util.Base64

/**
 * No verification service is reachable here, so the client answers each action at once with a
 * token made from the request: "rc1.<site key>.<action>.<package name>.<issued at ms>", the three
 * texts base64url-encoded without padding. The backend stand-in checks the site key and action.
 */
object Recaptcha {
    suspend fun getClient(application: Application, siteKey: String, timeout: Long = 10000L): Result<RecaptchaClient> {
        if (siteKey.isBlank()) {
            return Result.failure(RecaptchaException("Invalid site key"))
        }
        return Result.success(RecaptchaClient(siteKey, application.packageName ?: ""))
    }

    internal fun encode(text: String): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray(Charsets.UTF_8))
}

class RecaptchaClient internal constructor(val siteKey: String, val packageName: String) {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10000L): Result<String> {
        if (action.action.isBlank()) {
            return Result.failure(RecaptchaException("Invalid action"))
        }
        val token = listOf(
            "rc1",
            Recaptcha.encode(siteKey),
            Recaptcha.encode(action.action),
            Recaptcha.encode(packageName),
            System.currentTimeMillis().toString()
        ).joinToString(".")
        return Result.success(token)
    }
}

class RecaptchaAction private constructor(val action: String) {
    companion object {
        @JvmStatic
        fun custom(customAction: String): RecaptchaAction = RecaptchaAction(customAction)
    }
}

class RecaptchaException(message: String) : Exception(message)
