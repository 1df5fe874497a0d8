package config

/** Whether debug logging is on; MainApplication turns it off at start. */
object DebugConfig {
    @JvmField
    var debugEnabled: Boolean = false

    val isDebug: Boolean get() = debugEnabled
    val isDebugEnabled: Boolean get() = debugEnabled
    val enabled: Boolean get() = debugEnabled
    val logEnabled: Boolean get() = debugEnabled
    val TRACE: Boolean get() = debugEnabled
}
