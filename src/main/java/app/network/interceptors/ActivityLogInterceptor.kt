package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import com.belvavex.clp_revamp.modules.common.utils.ActivityLogUtils
import java.util.concurrent.atomic.AtomicBoolean

class ActivityLogInterceptor : Interceptor {

    companion object {
        /**
         * Kept in the companion so the one-at-a-time rule covers every instance of this
         * interceptor, not just one.
         */
        private val logSent = AtomicBoolean(false)
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        // Only one log is in flight at a time; the callback allows the next one
        if (ActivityLogUtils.shouldSendX523Log() && logSent.compareAndSet(false, true)) {
            ActivityLogUtils.sendX523Log { logSent.set(false) }
        }

        return chain.proceed(chain.request())
    }
}
