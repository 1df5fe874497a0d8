/*
 * Turns one subscription into a shown SignAlertView whose button clicks become Observable items.
 * Each setting is written to a view property and also to the view's arguments bundle under an
 * m-prefixed key. Every button callback is stored in SignAlertView's companion, so all instances
 * share it and a later subscription replaces it. The emitter only ever receives onNext, and
 * nothing here completes the stream.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import com.belvavex.clp_revamp.modules.login.components.SignAlertView
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class SignAlertSubscriber(private val activity: FragmentActivity, private val showClose: Boolean?, private val title: String?, private val message: String?, private val actions: Array<out AlertAction>) : ObservableOnSubscribe<Int?> {

    /**
     * The !! below throw NullPointerException when title, message or showClose is null.
     * Observable.create passes that to the subscriber as onError before anything is shown.
     */
    override fun subscribe(emitter: ObservableEmitter<Int?>) {
        val popup = SignAlertView()

        // This is a companion field, so the activity from the most recent subscription is used for
        // every SignAlertView.
        SignAlertView.fragmentManager = activity.supportFragmentManager

        // Title
        popup.title = title!!
        // The ?. skips each bundle write when the view has no arguments, which leaves only the
        // properties set.
        popup.arguments?.putString("mTitle", popup.title)
        // Message
        popup.message = message!!
        popup.arguments?.putString("mMessage", popup.message)
        // Show close
        popup.showClose = showClose!!
        popup.arguments?.putBoolean("mIsShowClose", popup.showClose)
        // Cancelable
        popup.dialogCancelable = false
        // Cancelable is always false here, so a caller has no way to make this alert cancelable.
        popup.arguments?.putBoolean("mIsCancelable", popup.dialogCancelable)
        // Cancel on touch outside.
        popup.isCanceledOnTouchOutside = false
        popup.arguments?.putBoolean("mCanceledOnTouchOutside", popup.isCanceledOnTouchOutside)

        // Actions are applied in order, so if two actions are of the same kind, the later one's
        // title and callback replace the earlier one's. An action that matches none of the three
        // branches has no effect.
        for (button in actions) {
            when (button) {

                is AlertAction.NegativeAction -> {
                    // Negative button
                    popup.cancelText = button.title
                    popup.arguments?.putString("mCancelBtnTxt", popup.cancelText)
                    // Every click emits this action's value again, and the stream is not completed
                    // here.
                    SignAlertView.negativeCallback = { _, _ ->
                        emitter.onNext(button.value)
                    }
                    popup.arguments?.putBoolean("mNegativeButtonMethodAdded", true)
                }
                is AlertAction.PositiveAction -> {
                    // Positive button
                    popup.confirmText = button.title
                    popup.arguments?.putString("mConfirmBtnTxt", popup.confirmText)
                    SignAlertView.positiveCallback = { _, _ ->
                        emitter.onNext(button.value)
                    }
                    popup.arguments?.putBoolean("mPositiveButtonMethodAdded", true)
                }
                is AlertAction.NeutralAction -> {
                    // Neutral button
                    SignAlertView.neutralCallback = { _, _ ->
                        emitter.onNext(button.value)
                    }
                    // A neutral action only registers a callback. No button text is set for it.
                    popup.arguments?.putBoolean("mNeutralButtonMethodAdded", true)
                }
            }
        }

        popup.showSafely()
    }
}
