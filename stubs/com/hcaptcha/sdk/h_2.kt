// Stand-in for the hCaptcha SDK's challenge page provider (shrunk to com.hcaptcha.sdk.h_2).
package com.hcaptcha.sdk

class h_2 {
    /** The page the real SDK shows; the stand-in client never loads it. */
    val html: String = "<html><body></body></html>"
}
