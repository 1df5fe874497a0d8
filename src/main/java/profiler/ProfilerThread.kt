/*
 * Runs a named looper thread and, once its looper is prepared, gives the ProfilerHandler a
 * LooperHandler bound to that looper.
 */
package profiler

import android.os.HandlerThread

internal class ProfilerThread constructor(private val handler: ProfilerHandler): HandlerThread("OkHttpProfiler", 10){

    override fun onLooperPrepared() {
        val looperHandler = ProfilerHandler.LooperHandler(looper)
        handler.looperHandler = looperHandler
    }

}
