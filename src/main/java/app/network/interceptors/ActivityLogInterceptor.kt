package app.network.interceptors

import a8.F_2
import a8.G_2
import a8.S_2
import com.belvavex.clp_revamp.modules.common.utils.ActivityLogUtils
import g8.f
import java.util.concurrent.atomic.AtomicBoolean

class ActivityLogInterceptor : G_2 {

    companion object {
        /**
         * Kept in the companion so the one-at-a-time rule covers every instance of this
         * interceptor, not just one.
         */
        private val logSent = AtomicBoolean(false)
    }

    override fun intercept(chain: F_2): S_2 {
        chain as f

        // Only one log is in flight at a time; the callback allows the next one
        if (ActivityLogUtils.shouldSendX523Log() && logSent.compareAndSet(false, true)) {
            ActivityLogUtils.sendX523Log { logSent.set(false) }
        }

        return chain.b(chain.e)
    }
}
