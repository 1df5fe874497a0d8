// Stand-in for the hCaptcha SDK's success listener (shrunk to E6.c_2); it receives an HCaptchaTokenResponse.
package E6

fun interface c_2 {
    fun onSuccess(value: Any?)
}
