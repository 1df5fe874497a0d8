package app.di

import com.datadog.android.okhttp.DatadogEventListener

/**
 * Returns a factory, so OkHttp creates a separate listener for each call.
 */
object DatadogEventListenerFactory : Function2<w9.a_2, t9.a_2, Any> {
    override fun invoke(scope: w9.a_2, args: t9.a_2): Any = DatadogEventListener.Factory()
}
