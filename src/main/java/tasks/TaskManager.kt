package tasks

import android.content.Context

/**
 * The app's start-up task switch: SplashActivity initialises it, MainActivity enables and starts it.
 * One instance per process, bound to the application context.
 */
class TaskManager private constructor(val context: Context) {

    class Config {
        var enabled: Boolean = false
    }

    val config = Config()

    var initialized: Boolean = false
        private set

    var started: Boolean = false
        private set

    fun init() {
        initialized = true
    }

    /** Starts only while enabled. */
    fun start() {
        if (config.enabled) started = true
    }

    companion object {
        @Volatile
        private var instance: TaskManager? = null

        @JvmStatic
        fun getInstance(context: Context): TaskManager =
            instance ?: synchronized(this) {
                instance ?: TaskManager(context.applicationContext ?: context).also { instance = it }
            }

        @JvmStatic
        fun of(context: Context): TaskManager = getInstance(context)
    }
}
