/*
 * Sends a one-time code for a verify action only when canCall is true: "PROFILE_MOBILE" goes to
 * the phone, any other type to the email, and the caller's disposable owns the request.
 */
package app.profile

import io.reactivex.disposables.CompositeDisposable

internal class VerifyContactLambda(
    private val owner: LoginOtpCoordinator,
    private val disposable: CompositeDisposable
) : (VerifyContactInfo) -> Unit {
    override fun invoke(info: VerifyContactInfo) {
        if (!info.canCall) return
        when (info.type) {
            "PROFILE_MOBILE" -> owner.sendPhoneOtp(info.phone, disposable)
            else -> owner.sendEmailOtp(info.email, disposable)
        }
    }
}
