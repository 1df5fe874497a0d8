/*
 * Wraps an AppCompat AlertDialog in an RxJava Observable. The setters only store texts, and each
 * subscription to build() creates and shows a new dialog from the texts held at that moment.
 */
package app.profile.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import io.reactivex.Observable

/**
 * An alert built step by step; build() shows it on subscription and emits the button pressed
 * (DialogInterface.BUTTON_POSITIVE / BUTTON_NEGATIVE), then completes. Disposing dismisses it.
 */
class RxAlertDialog(private val context: Context) {
    private var title: String? = null
    private var message: String? = null
    private var positive: String? = null
    private var negative: String? = null

    fun title(text: String?) = apply { title = text }
    fun message(text: String?) = apply { message = text }
    fun positiveButton(text: String?) = apply { positive = text }
    fun negativeButton(text: String?) = apply { negative = text }

    fun build(): Observable<Int> = Observable.create { emitter ->
        val listener = DialogInterface.OnClickListener { _, which ->
            emitter.onNext(which)
            // Completing disposes the emitter, which runs the cancellable set below, so a click
            // also ends in dismiss().
            emitter.onComplete()
        }
        // Because the dialog is not cancelable, Back and outside taps do nothing. With neither
        // button set, only disposing removes the dialog.
        val builder = AlertDialog.Builder(context).setCancelable(false)
        title?.let { builder.setTitle(it) }
        // An empty message is skipped like null, but an empty title is still set.
        message?.takeIf { it.isNotEmpty() }?.let { builder.setMessage(it) }
        positive?.let { builder.setPositiveButton(it, listener) }
        negative?.let { builder.setNegativeButton(it, listener) }
        val dialog = builder.create()
        dialog.show()
        emitter.setCancellable { dialog.dismiss() }
    }
}
