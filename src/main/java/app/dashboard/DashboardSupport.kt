package app.dashboard

import com.belvavex.clp_revamp.modules.discover.models.ConsumptionDataBean
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/** The FIT dashboard response is handled by [DashboardChartHandler]. */
typealias DashboardResponseHandler = DashboardChartHandler

/**
 * Retries a failed request up to [maxRetries] times, waiting [initialDelayMs] before the first retry
 * and twice as long before each next one; the last failure is passed on.
 */
fun <T : Any> Observable<T>.retryWithBackoff(maxRetries: Int = 3, initialDelayMs: Long = 1000): Observable<T> =
    retryWhen { errors ->
        errors.zipWith(Observable.range(1, maxRetries + 1)) { error: Throwable, attempt: Int ->
            if (attempt > maxRetries) throw error
            attempt
        }.flatMap { attempt -> Observable.timer(initialDelayMs shl (attempt - 1), TimeUnit.MILLISECONDS) }
    }

/** The current value of one of the view model's (untyped) list relays, read as chart items. */
class ChartItemsRef(private val relay: BehaviorRelay<Any>) {
    val latest: ChartItemsRef get() = this
    val current: ChartItemsRef get() = this

    @Suppress("UNCHECKED_CAST")
    fun get(): List<ConsumptionDataBean>? = relay.value as List<ConsumptionDataBean>?
}

/** The current value of a label relay. */
class LabelsRef(private val relay: BehaviorRelay<Any>) {
    @Suppress("UNCHECKED_CAST")
    fun get(): List<String>? = relay.value as List<String>?
}
