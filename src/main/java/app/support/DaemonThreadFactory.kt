package app.support

import java.util.concurrent.ThreadFactory

/**
 * ThreadFactory with configurable thread name and daemon status.
 */
class DaemonThreadFactory(
    val name: String,
    val daemon: Boolean,
) : ThreadFactory {
    /**
     * Every thread gets the same name, and daemon threads don't keep the JVM alive.
     */
    override fun newThread(r: Runnable): Thread =
        Thread(r, name).apply { isDaemon = daemon }
}
