/*
 * Starts a captcha challenge for a screen and reports the result through listeners and a view
 * model. triggerHCaptcha sets up the CaptchaHelper only if it is not ready. Unless the caller
 * passes its own, it supplies default failure and open handlers that work with the error view and
 * progress overlay. It then shows the challenge or reveals the error view. triggerRecaptcha runs
 * reCAPTCHA in a lifecycle coroutine. It sends the resulting token to CaptchaViewModel, and on
 * failure it asks the view model for the hCaptcha key instead.
 */
package com.belvavex.clp_revamp.modules.common.utils

import com.hcaptcha.sdk.tasks.OnFailureListener as FailureListener
import com.hcaptcha.sdk.tasks.OnOpenListener as OpenListener
import com.hcaptcha.sdk.tasks.OnSuccessListener as ScreenSuccessCallback

import app.subscriptions.ProgressOverlay

import android.app.Application
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleCoroutineScope

import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.helper.CaptchaHelper
import com.belvavex.clp_revamp.modules.common.smoothScrollTo
import com.belvavex.clp_revamp.modules.common.viewmodels.CaptchaViewModel
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class CaptchaUtils {

    companion object {
        fun triggerHCaptcha(
            captchaHelper: CaptchaHelper,
            screen: BaseScreen?,
            siteKey: String,
            successListener: ScreenSuccessCallback,
            failureListener: FailureListener? = null,
            onOpenListener: OpenListener? = null,
            activityIndicator: ProgressOverlay,
            errorView: View,
            scrollView: NestedScrollView,
            language: String
        ) {
            // Hides any error from an earlier attempt, so the error only reappears if this attempt
            // fails.
            errorView.visibility = View.GONE

            // only set up the helper if it is not ready yet and a site key is given
            if (!captchaHelper.isReady() && siteKey.isNotEmpty()) captchaHelper.init(
                screen,
                siteKey,
                successListener,
                failureListener ?: FailureListener { exception ->
                    if (exception.a.a == captchaHelper.SESSION_TIMEOUT ||
                        exception.a.a == captchaHelper.CHALLENGE_CLOSED
                    ) {
                        // The default failure handler reveals the error only for the helper's
                        // SESSION_TIMEOUT or CHALLENGE_CLOSED codes; other failures leave it
                        // hidden.
                        errorView.visibility = View.VISIBLE
                        scrollView.smoothScrollTo(errorView)
                    }
                },
                onOpenListener ?: OpenListener {
                    // The default open handler drops the overlay once the challenge has opened.
                    activityIndicator.release()
                },
                language
            )

            // If init was skipped because the site key was empty, isReady stays false and the else
            // branch shows the error view instead of a challenge.
            activityIndicator.release()
            if (captchaHelper.isReady()) captchaHelper.show(true)
            else {
                errorView.visibility = View.VISIBLE
                scrollView.smoothScrollTo(errorView)
            }
        }

        fun triggerRecaptcha(
            apikey: String,
            dispatcherIO: CoroutineDispatcher,
            dispatcherMain: CoroutineDispatcher,
            lifecycleScope: LifecycleCoroutineScope,
            application: Application,
            activityIndicator: ProgressOverlay,
            captchaViewModel: CaptchaViewModel,
            disposeBag: CompositeDisposable,
            custom: String
        ) {
            // The coroutine runs in the lifecycle scope, so it is cancelled along with that
            // lifecycle.
            lifecycleScope.launch(dispatcherIO) {
                activityIndicator.acquire()
                val recapchaDeferred =
                    Recaptcha.getClient(application, apikey)

                // onSuccess returns its receiver unchanged, so recaptchaToken holds the getClient
                // Result, not the token.
                val recaptchaToken = recapchaDeferred.onSuccess { client ->
                    val tokenResultDeferred = client.execute(RecaptchaAction.custom(custom))
                    tokenResultDeferred.onSuccess { token ->
                        activityIndicator.release()
                        captchaViewModel.checkCaptchaToken(custom, token, disposeBag)
                    }
                    tokenResultDeferred.onFailure {
                        // launch inside this coroutine switches to the main dispatcher before
                        // releasing the overlay and falling back.
                        launch(dispatcherMain) {
                            activityIndicator.release()
                            captchaViewModel.getHCaptchaApiKey(disposeBag) // fallback to h-captcha
                        }
                    }
                }
                // Covers only getClient failing; a failure to execute the action is handled above.
                recaptchaToken.onFailure {
                    launch(dispatcherMain) {
                        activityIndicator.release()
                        captchaViewModel.getHCaptchaApiKey(disposeBag) // fallback to h-captcha
                    }
                }
            }
        }
    }
}
