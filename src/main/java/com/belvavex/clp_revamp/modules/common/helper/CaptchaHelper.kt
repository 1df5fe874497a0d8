/*
 * Wraps one invisible hCaptcha challenge bound to a screen's activity. init builds the challenge
 * from the site key and language, attaches the three listeners and stores the instance, so it must
 * run before show. isReady only reports whether init got that far. show starts verification, can
 * first acquire the screen's activity indicator, and records in utTestShow whether it did;
 * UT_TEST_SHOW reads and writes that same flag.
 */
package com.belvavex.clp_revamp.modules.common.helper

import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.hcaptcha.sdk.HCaptcha
import com.hcaptcha.sdk.HCaptchaConfig
import com.hcaptcha.sdk.HCaptchaHtml
import com.hcaptcha.sdk.HCaptchaInternalConfig
import com.hcaptcha.sdk.HCaptchaSize
import com.hcaptcha.sdk.HCaptchaTheme
import com.hcaptcha.sdk.tasks.OnFailureListener
import com.hcaptcha.sdk.tasks.OnOpenListener
import com.hcaptcha.sdk.tasks.OnSuccessListener

class CaptchaHelper {
    private val hCaptchaLangZh: String = "zh-TW"
    private val hCaptchaLangEn: String = "en"
    private var hCaptcha: HCaptcha? = null
    private var screen: BaseScreen? = null
    private var utTestShow = false
    
    val NETWORK_ERROR = 7
    val INVALID_DATA = 8
    val CHALLENGE_ERROR = 9
    val INTERNAL_ERROR = 10
    val SESSION_TIMEOUT = 15
    val TOKEN_TIMEOUT = 16
    val CHALLENGE_CLOSED = 30
    val RATE_LIMITED = 31
    val INVALID_CUSTOM_THEME = 32
    val INSECURE_HTTP_REQUEST_ERROR = 33
    val ERROR = 29

    /**
     * Read-write view of utTestShow, which show resets on every call.
     */
    var UT_TEST_SHOW: Boolean
        get() {
            return utTestShow
        }
        set(value) {
            utTestShow = value
        } 

    fun init(screen: BaseScreen?, siteKey: String, successListener: OnSuccessListener, failureListener: OnFailureListener, onOpenListener: OnOpenListener, language: String) {
        // A null screen or a screen without an activity leaves every field unchanged, so isReady
        // keeps its earlier answer.
        if (screen == null) return
        val activity = screen.activity ?: return
        this.screen = screen
        HCaptchaInternalConfig.builder()
        val hCaptchaConfig = HCaptchaConfig.builder().apply {
            this.siteKey = siteKey
            size = HCaptchaSize.INVISIBLE
            q = true
            theme = HCaptchaTheme.LIGHT
            u = true
            e_3 = false
            d = true
            // Only the exact value "zh" selects zh-TW; any other value, including "zh-TW" or an
            // empty string, falls back to "en".
            locale = if (language == "zh") hCaptchaLangZh else hCaptchaLangEn
            o = true
        }.build()
        val config = HCaptchaInternalConfig(HCaptchaHtml())
        val hCaptcha = HCaptcha(activity, config)
        hCaptcha.setup(hCaptchaConfig)
        // The instance is stored only after setup, so isReady turns true only once configuration
        // has been applied.
        this.hCaptcha = hCaptcha
        this.hCaptcha?.apply {
            onSuccessListeners.add(successListener)
            tryCb()
        }
        this.hCaptcha?.apply {
            onFailureListeners.add(failureListener)
            tryCb()
        }
        this.hCaptcha?.apply {
            onOpenListeners.add(onOpenListener)
            tryCb()
        }
    }

    fun isReady(): Boolean {
        return this.hCaptcha != null
    }

    /**
     * If init never stored an instance, nothing runs and the flag stays false.
     */
    fun show(showBg: Boolean = false) {
        utTestShow = false
        this.hCaptcha?.apply {
            if (showBg) {
                // The flag becomes true only when the indicator was acquired for this call.
                screen?.activityIndicator?.acquire()
                utTestShow = true
            }
            try {
                verifyWithHCaptcha()
            } catch (e: Exception) {
                // Failures while showing the challenge are ignored
            }
        }
    }
}
