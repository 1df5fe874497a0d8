// Stand-in for the hCaptcha SDK's open listener, OnOpenListener.
package com.hcaptcha.sdk.tasks

fun interface OnOpenListener {
    fun onOpen()
}
