package app.profile

import io.reactivex.rxkotlin.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Takes a Triple of (key, password, valid flag) and submits a password change only when the flag
 * is true. The subscription is owned by disposables.
 */
class SubmitFlowLambdaRepository(
    private val owner: ResetPasswordViewModel,
    private val disposables: CompositeDisposable
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Throws ClassCastException if the input is not a Triple or its third value is not a
        // Boolean.
        var t: Triple<*, *, *> = p1 as Triple<*, *, *>
        var valid: Boolean = t.third as Boolean

        if (valid) {
            val key = t.first as String
            val pass = t.second as String

            Observable.just(Unit)
                .doOnNext({ owner.triggerLoadingJob(true) })
                .flatMap({ _ ->
                    owner.eSubmitReset()
                })
                .flatMap({ eSubmitResetStatus ->
                    var repository: ChangePasswordRepository =
                        owner.repository
                    // The password is passed before the key, the reverse of the Triple order.
                    repository.triggerOBV4ChangePassword(pass, key, eSubmitResetStatus)
                })
                .doFinally({
                    // doFinally runs on completion, error or disposal, so the loading job is
                    // switched off in every case.
                    owner.triggerLoadingJob(false)
                })
                .doOnNext({ response ->
                    owner.output.loading.accept(false)
                    if (response != null) {
                        var data = response.data

                        // A status of 400 or more is a failure, whatever errorMessage holds. When
                        // exception is null, the fallback message always becomes DEFAULT_MESSAGE.
                        if (response.statusCode!! >= 400) {
                            owner.output.error.accept(
                                response.exception
                                    ?: CLPError(
                                        message = response.exception?.message
                                            ?: CLPError.DEFAULT_MESSAGE
                                    )
                            )
                            CLPError.triggerRealTimeAlert(
                                true,
                                null,
                                null,
                                null,
                                null,
                                "changePasswordResult",
                                response.exception
                            )
                        } else if (response.errorMessage.isNullOrEmpty()) {
                            // requnum "0" still counts as success, but the alert carries the
                            // reason from data.
                            if (data?.requnum == "0") {
                                CLPError.triggerRealTimeAlert(
                                    true,
                                    null,
                                    null,
                                    null,
                                    null,
                                    "changePasswordResult",
                                    CLPError(data.reason, CLPError.EXCEPTION_CODE)
                                )
                            } else {
                                CLPError.triggerRealTimeAlert(
                                    true,
                                    null,
                                    null,
                                    null,
                                    null,
                                    "changePasswordResult"
                                )
                            }
                            // Reached in both requnum branches.
                            owner.output.changePasswordSuccess.accept(data)
                        } else {
                            // A non-empty errorMessage is a failure even when the status is below
                            // 400.
                            owner.output.error.accept(
                                CLPError(
                                    message = response.errorMessage
                                        ?: CLPError.DEFAULT_MESSAGE
                                )
                            )
                            CLPError.triggerRealTimeAlert(
                                true,
                                null,
                                null,
                                null,
                                null,
                                "changePasswordResult",
                                CLPError(
                                    response.errorMessage ?: CLPError.DEFAULT_MESSAGE,
                                    response.exception
                                )
                            )
                        }
                    }
                })
                .subscribeBy(onNext = {
                    owner.output.loading.accept(false)
                })
                .addTo(disposables)
        }
    }
}
