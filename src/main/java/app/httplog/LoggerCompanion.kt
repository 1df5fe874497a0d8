package app.httplog

import okhttp3.internal.platform.Platform

/** Logger2's companion: DefaultLogger writes each line through the platform log, as OkHttp's default logger does. */
class LoggerCompanion(marker: Any?) {
    class DefaultLogger : Logger2 {
        override fun log2(str: String) {
            Platform.get().log(str, Platform.INFO, null)
        }
    }
}
