package com.belvavex.clp_revamp.modules.common.helper

import E6.a_2
import E6.c_2
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.hcaptcha.sdk.HCaptchaConfig
import com.hcaptcha.sdk.HCaptchaSize
import com.hcaptcha.sdk.HCaptchaTheme
import com.hcaptcha.sdk.b_2
import com.hcaptcha.sdk.h_2
import com.hcaptcha.sdk.i_2

class CaptchaHelper {
    private val hCaptchaLangZh: String = "zh-TW"
    private val hCaptchaLangEn: String = "en"
    private var hCaptcha: b_2? = null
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

    var UT_TEST_SHOW: Boolean
        get() {
            return utTestShow
        }
        set(value) {
            utTestShow = value
        } 

    fun init(screen: BaseScreen?, siteKey: String, successListener: c_2, failureListener: a_2, onOpenListener: E6.b_2, language: String) {
        if (screen == null) return
        val activity = screen.activity ?: return
        this.screen = screen
        i_2.a_2()
        val hCaptchaConfig = HCaptchaConfig.builder().apply {
            a = siteKey
            r = HCaptchaSize.INVISIBLE
            q = true
            v = HCaptchaTheme.LIGHT
            u = true
            e_3 = false
            d = true
            p = if (language == "zh") hCaptchaLangZh else hCaptchaLangEn
            o = true
        }.a()
        val config = i_2(h_2())
        val hCaptcha = b_2(activity, config)
        hCaptcha.b(hCaptchaConfig)
        this.hCaptcha = hCaptcha
        this.hCaptcha?.apply {
            c.add(successListener)
            a()
        }
        this.hCaptcha?.apply {
            d.add(failureListener)
            a()
        }
        this.hCaptcha?.apply {
            e.add(onOpenListener)
            a()
        }
    }

    fun isReady(): Boolean {
        return this.hCaptcha != null
    }

    fun show(showBg: Boolean = false) {
        utTestShow = false
        this.hCaptcha?.apply {
            if (showBg) {
                screen?.activityIndicator?.acquire()
                utTestShow = true
            }
            try {
                c()
            } catch (e: Exception) {
                // Failures while showing the challenge are ignored
            }
        }
    }
}
