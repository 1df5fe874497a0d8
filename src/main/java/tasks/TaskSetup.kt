package tasks

/** Set-up that MainActivity runs once per process before starting the TaskManager. */
object TaskSetup {
    @Volatile
    private var ready = false

    @JvmStatic
    fun isReady(): Boolean = ready

    @JvmStatic
    fun prepare() {
        ready = true
    }
}
