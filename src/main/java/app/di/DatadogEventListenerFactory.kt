/*
 * Koin definition that returns a new Datadog OkHttp event listener factory on every call, ignoring
 * scope and parameters.
 */
package app.di

import com.datadog.android.okhttp.DatadogEventListener
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DatadogEventListenerFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, args: ParametersHolder): Any = DatadogEventListener.Factory()
}
