// Stand-in for the hCaptcha SDK's failure listener (shrunk to E6.a_2).
package E6

import com.hcaptcha.sdk.HCaptchaException

fun interface a_2 {
    fun onFailure(exception: HCaptchaException)
}
