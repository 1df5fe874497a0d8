/*
 * Forwards a received OTP code to the owner's code consumer and drops the second argument.
 */
package app.profile

import kotlin.Unit

class OtpCodeHandler(val owner: ResetPasswordViewModel): Function2<String, String?, Unit> {
    override fun invoke(code: String, ignored: String?) {
        owner.output.codeConsumer.accept(code)
    }
}
