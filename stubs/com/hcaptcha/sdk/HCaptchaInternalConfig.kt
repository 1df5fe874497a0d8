// Stand-in for the hCaptcha SDK's internal client config, HCaptchaInternalConfig.
package com.hcaptcha.sdk

class HCaptchaInternalConfig(val htmlProvider: HCaptchaHtml) {
    class Builder {
        fun build(): HCaptchaInternalConfig = HCaptchaInternalConfig(HCaptchaHtml())
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
