/*
 * Builds one main-looper ConsumerWrapper when the object first loads, using a Handler from the
 * createAsync factory. If any step throws, main stays null.
 */
package app.android.dispatch

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    val main: ConsumerWrapper? = runCatching {
        ActionArgument(createAsyncHandler(Looper.getMainLooper()))
    }.getOrNull()

    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler {
        // Finds the static createAsync(Looper) method by reflection and calls it with a null
        // receiver. A missing method or failed call throws here.
        return Handler::class.java.run {
            getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        }
    }
}
