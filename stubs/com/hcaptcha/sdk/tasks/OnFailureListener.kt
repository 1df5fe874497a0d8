// Stand-in for the hCaptcha SDK's failure listener, OnFailureListener.
package com.hcaptcha.sdk.tasks

import com.hcaptcha.sdk.HCaptchaException

fun interface OnFailureListener {
    fun onFailure(exception: HCaptchaException)
}
