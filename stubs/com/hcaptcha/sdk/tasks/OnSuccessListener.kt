// Stand-in for the hCaptcha SDK's success listener, OnSuccessListener; it receives an HCaptchaTokenResponse.
package com.hcaptcha.sdk.tasks

fun interface OnSuccessListener {
    fun onSuccess(value: Any?)
}
