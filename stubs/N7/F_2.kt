/*
 * Logs to Logcat under tags prefixed "TRuntime.".
 */
package N7

import android.util.Log

/** Stand-in (datatransport logging, shrunk). */
object F_2 {
    @JvmStatic
    fun j(tag: String, message: String, e: Throwable?) {
        Log.e("TRuntime.$tag", message, e)
    }

    @JvmStatic
    fun f(arg: Any?, tag: String, format: String) {
        Log.d("TRuntime.$tag", String.format(format, arg))
    }
}
