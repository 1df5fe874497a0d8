/*
 * Koin definition that builds a Datadog OkHttp tracing interceptor from TelemetryHolder.instance
 * with default builder settings, ignoring scope and parameters.
 */
package app.di

import app.monitoring.TelemetryHolder
import com.datadog.android.okhttp.trace.TracingInterceptor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object TracingInterceptorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, args: ParametersHolder): Any =
        TracingInterceptor.Builder(TelemetryHolder.instance).build()
}
