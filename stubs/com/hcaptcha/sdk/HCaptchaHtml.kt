// Stand-in for the hCaptcha SDK's challenge page provider, HCaptchaHtml.
package com.hcaptcha.sdk

class HCaptchaHtml {
    /** The page the real SDK shows; the stand-in client never loads it. */
    val html: String = "<html><body></body></html>"
}
