package app.di

import app.monitoring.TelemetryHolder
import com.datadog.android.okhttp.trace.TracingInterceptor

/**
 * Built against the same TelemetryHolder instance as the Datadog interceptor.
 */
object TracingInterceptorFactory : Function2<w9.a_2, t9.a_2, Any> {
    override fun invoke(scope: w9.a_2, args: t9.a_2): Any =
        TracingInterceptor.Builder(TelemetryHolder.instance).build()
}
