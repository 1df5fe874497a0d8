/*
 * Supplies a new Handler bound to the main thread's Looper on each call.
 */
package app.di

import android.os.Handler
import android.os.Looper

object MainHandlerProvider : (() -> Handler) {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
