/*
 * Shows a dialog when an Observable is subscribed and wires its buttons to the emitter. Kind
 * KIND_ALERT (0) builds a non-cancelable AlertDialog with one ActionClickListener per action and
 * dismisses it on disposal. Any other kind uses MaterialAlertView inside a FragmentActivity. On
 * that path each setting is set as a field and mirrored into the fragment's arguments, and only a
 * positive action is wired, through a static callback.
 */
package app.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.belvavex.clp_revamp.modules.login.components.MaterialAlertView
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class DialogSubscriber(
    private val context: Context,
    private val title: String?,
    private val message: String?,
    private val actions: Array<out AlertAction>,
    private val kind: Int
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind) {
            KIND_ALERT -> {
                val alertDialog: AlertDialog.Builder =
                    AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                // sets the Actions
                actions.forEach { action ->
                    when (action) {
                        is AlertAction.PositiveAction -> {
                            // AlertDialog holds one button per slot, so a second action of the
                            // same type replaces the earlier label and listener.
                            alertDialog.setPositiveButton(
                                action.title,
                                ActionClickListener(emitter, action, KIND_POSITIVE)
                            )
                        }

                        is AlertAction.NegativeAction -> {
                            alertDialog.setNegativeButton(
                                action.title,
                                ActionClickListener(emitter, action, KIND_NEGATIVE)
                            )
                        }

                        is AlertAction.NeutralAction -> {
                            alertDialog.setNeutralButton(
                                action.title,
                                ActionClickListener(emitter, action, KIND_NEUTRAL)
                            )
                        }
                    }
                }
                val dialog: AlertDialog = alertDialog.create()
                dialog.show()

                // Registered after show so that disposing the subscription dismisses the open
                // dialog.
                emitter.setCancellable(DialogCanceller(dialog))
            }

            else -> {
                // Non-alert kinds need a FragmentActivity context; any other Context throws
                // ClassCastException here.
                val activity = context as FragmentActivity
                val templateDialog = MaterialAlertView()
                // The fragment manager is set on MaterialAlertView's companion, so every instance
                // shares it.
                MaterialAlertView.fragmentManager = activity.supportFragmentManager
                templateDialog.cancelable = true
                // These writes use a safe call, so nothing is stored in arguments if arguments is
                // null.
                templateDialog.arguments?.putBoolean("mIsCancelable", templateDialog.cancelable)
                templateDialog.canceledOnTouchOutside = true
                templateDialog.arguments?.putBoolean(
                    "mCanceledOnTouchOutside",
                    templateDialog.canceledOnTouchOutside
                )

                // Title and message must be non-null on this path, or the non-null assertion
                // throws.
                templateDialog.title = title!!
                templateDialog.arguments?.putString("mTitle", templateDialog.title)
                templateDialog.message = message!!
                templateDialog.arguments?.putString("mMessage", templateDialog.message)
                // sets the Actions
                actions.forEach { action ->
                    when (action) {
                        is AlertAction.PositiveAction -> {
                            templateDialog.confirmBtnTxt = action.title
                            templateDialog.arguments?.putString("mConfirmBtnTxt", templateDialog.confirmBtnTxt)
                            // The positive callback is also static, so a later subscription
                            // replaces it; negative and neutral actions are ignored on this path.
                            MaterialAlertView.positiveCallback =
                                PositiveButtonEmitterCopy2(
                                    emitter,
                                    action
                                )
                            templateDialog.arguments?.putBoolean("mPositiveButtonMethodAdded", true)
                        }

                        is AlertAction.NegativeAction -> {
                        }

                        is AlertAction.NeutralAction -> {
                        }
                    }
                }
                templateDialog.showDialog()

            }
        }
    }

    companion object {
        /**
         * These values match ActionClickListener's codes and are passed to it as the kind.
         */
        const val KIND_POSITIVE: Int = 2
        const val KIND_NEUTRAL: Int = 1
        const val KIND_NEGATIVE: Int = 0

        /**
         * Shares the value 0 with KIND_NEGATIVE but is only compared against the dialog kind.
         */
        const val KIND_ALERT: Int = 0
    }

}
