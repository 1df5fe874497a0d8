/*
 * Wraps two modal interactions as an RxJava ObservableOnSubscribe, chosen by the kind passed to
 * the constructor. The secondary constructor used decides which fields are filled: the
 * authenticator form leaves activity null and actions empty, and the image-source form leaves
 * authenticator null. subscribe runs once per subscriber and shows the UI. It then registers a
 * cancellable, so disposing the subscription closes the prompt or dialog. Results arrive later
 * through callbacks that push into the emitter.
 */
package app.biometric

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.dialog.ActionClickListener
import app.dialog.AlertAction
import app.dialog.BiometricAuthenticator
import app.dialog.DialogCanceller
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Kind 1 shows the biometric prompt on the authenticator's activity and emits Unit once the user
 * is recognised; an error or a cancel ends the stream with an error. Kind 2 shows the alert that
 * asks to allow the named permission source (e.g. "Camera") and emits the value of the button
 * pressed.
 */
class BiometricSubscriber private constructor(
    private val kind: Int,
    private val authenticator: BiometricAuthenticator?,
    private val title: String,
    private val negativeButtonText: String,
    private val activity: Activity?,
    private val actions: Array<out AlertAction>
) : ObservableOnSubscribe<Any> {

    /**
     * Authenticator form for the prompt path (kind 1); activity stays null and actions empty.
     */
    constructor(authenticator: BiometricAuthenticator, title: String, negativeButtonText: String, kind: Int) :
        this(kind, authenticator, title, negativeButtonText, null, emptyArray())

    /**
     * Dialog form: imageSource becomes the title that fills the permission message's placeholder.
     */
    constructor(imageSource: String, activity: FragmentActivity, actions: Array<out AlertAction>, kind: Int) :
        this(kind, null, imageSource, "", activity, actions)

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind) {
            1 -> {
                val activity = authenticator?.activity
                // Without an activity no prompt can be built, so the stream fails at once;
                // tryOnError drops the error if the subscriber is already disposed.
                if (activity == null) {
                    emitter.tryOnError(IllegalStateException("No activity for the biometric prompt"))
                    return
                }
                // Callbacks run on the main thread through the activity's main executor.
                val prompt = BiometricPrompt(
                    activity,
                    ContextCompat.getMainExecutor(activity),
                    object : BiometricPrompt.AuthenticationCallback() {
                        // Only success and error are handled, so a single unrecognised attempt
                        // leaves the prompt open and the stream running.
                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            // One Unit followed by completion: a subscriber gets at most one
                            // value.
                            emitter.onNext(Unit)
                            emitter.onComplete()
                        }

                        // Covers the negative button, user cancels and lockouts; the code lets
                        // subscribers tell these apart.
                        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                            emitter.tryOnError(BiometricException(errorCode, errString.toString()))
                        }
                    }
                )
                // The prompt builder requires a non-empty negative button text when device
                // credentials are not among the allowed authenticators.
                prompt.authenticate(
                    BiometricPrompt.PromptInfo.Builder()
                        .setTitle(title)
                        .setNegativeButtonText(negativeButtonText)
                        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                        .build()
                )
                // Disposal cancels the prompt, which can still report an error that tryOnError
                // then ignores.
                emitter.setCancellable { prompt.cancelAuthentication() }
            }

            else -> {
                // Not cancelable, so the dialog closes only through one of the buttons added
                // below.
                val builder = AlertDialog.Builder(activity!!)
                    .setMessage(String.format(LanguageStrings.getString(R.string.permission_dialog_message), title))
                    .setCancelable(false)
                // Each action type fills one button slot; a second action of the same type
                // replaces the earlier one.
                actions.forEach { action ->
                    when (action) {
                        is AlertAction.PositiveAction ->
                            builder.setPositiveButton(action.title, ActionClickListener(emitter, action, ActionClickListener.KIND_POSITIVE))
                        is AlertAction.NegativeAction ->
                            builder.setNegativeButton(action.title, ActionClickListener(emitter, action, ActionClickListener.KIND_NEGATIVE))
                        is AlertAction.NeutralAction ->
                            builder.setNeutralButton(action.title, ActionClickListener(emitter, action, ActionClickListener.KIND_NEUTRAL))
                    }
                }
                val dialog = builder.create()
                dialog.show()
                // Disposing the subscription hands the shown dialog to DialogCanceller.
                emitter.setCancellable(DialogCanceller(dialog))
            }
        }
    }

    /** The prompt's error, e.g. the negative button (ERROR_NEGATIVE_BUTTON) or too many attempts. */
    class BiometricException(val errorCode: Int, message: String) : Exception(message)
}
