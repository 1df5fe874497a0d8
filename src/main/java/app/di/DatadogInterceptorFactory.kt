/*
 * Koin definition that builds a Datadog OkHttp interceptor from TelemetryHolder.instance on each
 * call, ignoring scope and parameters.
 */
package app.di

import app.monitoring.TelemetryHolder
import com.datadog.android.core.sampling.RateBasedSampler
import com.datadog.android.okhttp.DatadogInterceptor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DatadogInterceptorFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * A rate-based sampler set to 100 percent keeps a trace for every request.
     */
    override fun invoke(scope: Scope, args: ParametersHolder): Any =
        DatadogInterceptor.Builder(TelemetryHolder.instance)
                .setTraceSampler(RateBasedSampler(100.0F))
                .build()
}
