package app.di

import app.monitoring.TelemetryHolder
import com.datadog.android.core.sampling.RateBasedSampler
import com.datadog.android.okhttp.DatadogInterceptor

/**
 * The sampler rate is a percentage, so 100 keeps a trace for every request.
 */
object DatadogInterceptorFactory : Function2<w9.a_2, t9.a_2, Any> {
    override fun invoke(scope: w9.a_2, args: t9.a_2): Any =
        DatadogInterceptor.Builder(TelemetryHolder.instance)
                .setTraceSampler(RateBasedSampler(100.0F))
                .build()
}
