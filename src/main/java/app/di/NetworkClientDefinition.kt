/*
 * Builds the app's HTTP client from parts that Koin resolves. It pulls the interceptors and the
 * Datadog listener factory from the scope, pins certificates for a fixed set of hosts, sets every
 * timeout to 60 seconds and turns off silent retries. The order of the addInterceptor calls sets
 * the order in which each request passes through them, so reordering those lines changes what each
 * interceptor sees.
 */
package app.di

import app.network.interceptors.ActivityLogInterceptor
import app.network.interceptors.AuthHeaderInterceptor
import app.network.interceptors.TokenRefreshInterceptor
import com.datadog.android.okhttp.DatadogEventListener
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.okhttp.trace.TracingInterceptor
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import java.util.concurrent.TimeUnit

/**
 * Koin definition that builds the HTTP client with certificate pins, 60 second timeouts,
 * the app's interceptors and the Datadog tracing and event listener.
 */
object NetworkClientDefinition : ((Scope, ParametersHolder) -> OkHttpClient) {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        // Each dependency is resolved with no qualifier, so Koin returns the default definition of
        // that type. Building this client fails if any of them is not registered.
        val authHeaderInterceptor = scope.get<AuthHeaderInterceptor>(AuthHeaderInterceptor::class, null)
        val activityLogInterceptor = scope.get<ActivityLogInterceptor>(ActivityLogInterceptor::class, null)
        val tokenRefreshInterceptor = scope.get<TokenRefreshInterceptor>(TokenRefreshInterceptor::class, null)
        val datadogInterceptor = scope.get<DatadogInterceptor>(DatadogInterceptor::class, null)
        val tracingInterceptor = scope.get<TracingInterceptor>(TracingInterceptor::class, null)
        val datadogEventListenerFactory = scope.get<DatadogEventListener.Factory>(DatadogEventListener.Factory::class, null)
        // A host listed here connects only when at least one certificate in the server's chain
        // hashes to one of that host's pins; otherwise the call fails with an SSL peer
        // verification error. Hosts never added here are not pinned at all.
        val pinnerConfigBuilder = CertificatePinner.Builder()
        // Several hosts share pins, so replacing one certificate may mean editing every line that
        // lists its hash.
        pinnerConfigBuilder.add("qa-portal.utility.example", "sha256/74xgBXHH4RxWF42DF70UwaM31y76FY0QK/wU1q0kJuI=","sha256/GxHN1tQdrVAMGVlIFWQsqq2RWn1bkDNcmV7pwgm7vM8=","sha256/iKfRbhO9eF046sq/p1EXy4AH1RF7Xl7q/XwNE7H1FQs=","sha256/35DyDIbKVTRVFxytS0ze+gyzD4LBRZNRKPohbBldLIY=")
        pinnerConfigBuilder.add("portal.utility.example", "sha256/74xgBXHH4RxWF42DF70UwaM31y76FY0QK/wU1q0kJuI=","sha256/GxHN1tQdrVAMGVlIFWQsqq2RWn1bkDNcmV7pwgm7vM8=","sha256/iKfRbhO9eF046sq/p1EXy4AH1RF7Xl7q/XwNE7H1FQs=","sha256/35DyDIbKVTRVFxytS0ze+gyzD4LBRZNRKPohbBldLIY=")
        pinnerConfigBuilder.add("portal-alt.utility.example", "sha256/+PTuEXuqq3zbBwPMlrs7wveEwk3eqRlW8pSkETKvuNs=")
        pinnerConfigBuilder.add("dev-gateway.utility.example", "sha256/a6pgzHdipZ+9rnJ/sLzLAbVzFjLxYOeiKMu6zcWyHo0=","sha256/a6pgzHdipZ+9rnJ/sLzLAbVzFjLxYOeiKMu6zcWyHo0=","sha256/Yhth1vNUAaQaIckY3bXbA2l0Y3/oAE/wWlvLCHtaRdA=","sha256/yHjysalMcRooR3D5/qF1Iu3fVd9aFFu1zPd2CL4k7vw=","sha256/4PKPgAqwHE83986nAIYEvKZBSrDTC7eCRyi2MwxTwVE=","sha256/Wec45nQiFwKvHtuHxSAMGkt19k+uPSw9JlEkxhvYPHk=","sha256/5R0B4UlPeqmGgtewU9+0QUYDvO9+UNN4YyL8SiHOYVo=","sha256/qBRjZmOmkSNJL0p70zek7odSIzqs/muR4Jk9xYyCP+E=","sha256/LsOdqDFw3goo/G8jjeEPxe+JSJ7aFp1RF5Ih4/2ZvFY=")
        pinnerConfigBuilder.add("sit-gateway.utility.example", "sha256/JK4A+f1IJE+Y/gDJJDrPYSrHW9fo0cPrL37MicejglI=","sha256/DaPEN8s1n020onhZrsz6sC8bKymSun7qZtHpDD+5o0E=","sha256/YumSLWkAbzHGqHKeT7Y+hvB2UEoHdNwHL3H7/v+r5Oc=","sha256/TeyGDN1hWHhCotnHSMsV6FnGZKKi3Z6A5gubCkWRjp4=","sha256/AS25tZ4n1RT1RHE4SB5LDsyuDrM1jBHiQ0hhazkejfk=","sha256/Wec45nQiFwKvHtuHxSAMGkt19k+uPSw9JlEkxhvYPHk=","sha256/5R0B4UlPeqmGgtewU9+0QUYDvO9+UNN4YyL8SiHOYVo=","sha256/qBRjZmOmkSNJL0p70zek7odSIzqs/muR4Jk9xYyCP+E=","sha256/LsOdqDFw3goo/G8jjeEPxe+JSJ7aFp1RF5Ih4/2ZvFY=")
        pinnerConfigBuilder.add("qa-gateway.utility.example", "sha256/X2ymnztC/BnIU7S7y66nGXWaA7Qh3LuB/V5OrFW4rIw=","sha256/3Slrv5quNgR0HDTwsvwQgKH/pcdaV1HPz4mEDquU17k=","sha256/wOyt1iBDaG8wu/SiPQIy/4HhZAf24fcLk3v/BmoaIxc=","sha256/cr+//qScPFUipzw5SoOU5l+hNMeRPmUiqfIso9lAwv0=","sha256/RuH4KDrwR07S019vFq9w93fFqdD5JrxtLyHZntmm6Mo=","sha256/w4347KDxIlIbvgjPkx1m7jG04jFjBxU64x1LWOFDT3U=","sha256/mgkJCYSDtHn59dbKBGeZsPKQDB3b9/gZz4VmiGu2hdg=","sha256/rbL9OE3nTo3fjRuTHcacs81F4zRv/tFsycHVPUdzl78=","sha256/1XzqWDh5WEh3ex9xwDBEwHE4jBK1Ow8XfgbKX4uV8aM=","sha256/ZgWmKUXpq9Omi5dkYDNBF2qp7kmt4cqI7maMSgy3jno=","sha256/Myu7wwk0doOSdT7rer+jm0rAHaDa0ooPSNiH0VqgfhI=","sha256/l4Yb98wIWEUrImvavJLWOmBD4KvDj3zRXl5tzL8jg5w=","sha256/XToVW8CJphFfAi3NsP0fiHACHeE4pDAmvtlD0cH1SLc=","sha256/p/VM9gGTUIz3Xb2hQOVWJpV+5NAfATg0cs9YaIAFRhQ=","sha256/p/VM9gGTUIz3Xb2hQOVWJpV+5NAfATg0cs9YaIAFRhQ=","sha256/eogRoEJwZbryzqG5V/sh2Spr0srLc8yXAKe9r6+EEwc=","sha256/gQwtoxGIiWQRRkVQR8RGNEJsx6/Mep2L+N06Yx+U7po=","sha256/2OrlEb0lFRzbsYJTIp2hnt5LdpNkE+dlDEr8fK0JGE8=","sha256/Wec45nQiFwKvHtuHxSAMGkt19k+uPSw9JlEkxhvYPHk=","sha256/5R0B4UlPeqmGgtewU9+0QUYDvO9+UNN4YyL8SiHOYVo=","sha256/qBRjZmOmkSNJL0p70zek7odSIzqs/muR4Jk9xYyCP+E=","sha256/LsOdqDFw3goo/G8jjeEPxe+JSJ7aFp1RF5Ih4/2ZvFY=")
        pinnerConfigBuilder.add("gateway.utility.example", "sha256/lJOPpjtDb8F9GWJQJAuaedKIsozeD2m28dHrBvanEQU=","sha256/wOyt1iBDaG8wu/SiPQIy/4HhZAf24fcLk3v/BmoaIxc=","sha256/z5BNVTYb3u93K6ddLAbh5svZPKmkNkS0t1J4cDfTcP8=","sha256/RuH4KDrwR07S019vFq9w93fFqdD5JrxtLyHZntmm6Mo=","sha256/rbL9OE3nTo3fjRuTHcacs81F4zRv/tFsycHVPUdzl78=","sha256/Myu7wwk0doOSdT7rer+jm0rAHaDa0ooPSNiH0VqgfhI=","sha256/bFfjVSyB8i7MTdmN7K0ONklbV7WtoLoHj6PpFi5jmbk=","sha256/td9BAmI0DoWb3e63R5b08ZI/PjTobwJGuKBiV+4zvHE=","sha256/HxjeKPSuvreKzfSKxg9TLY1oNkm9/xb0AcYDz9llu2Q=","sha256/HxjeKPSuvreKzfSKxg9TLY1oNkm9/xb0AcYDz9llu2Q=","sha256/NHTQe6HCzl0NU1/0looxS4kdDRQeK5+J9ts6wBVNojs=","sha256/hNOLYaFr1tb/vC+2XesLV68JRv/RaLbKK5hC9YTUFjE=","sha256/wadvMk3hFDiyqc2sRD02o5fD4vJrvVFArb998XSa82s=","sha256/Wec45nQiFwKvHtuHxSAMGkt19k+uPSw9JlEkxhvYPHk=","sha256/5R0B4UlPeqmGgtewU9+0QUYDvO9+UNN4YyL8SiHOYVo=","sha256/qBRjZmOmkSNJL0p70zek7odSIzqs/muR4Jk9xYyCP+E=","sha256/LsOdqDFw3goo/G8jjeEPxe+JSJ7aFp1RF5Ih4/2ZvFY=")
        val certificatePinnerConfig = pinnerConfigBuilder.build()
        val httpClientBuilder = OkHttpClient.Builder()
        httpClientBuilder.certificatePinner(certificatePinnerConfig)
        val unit = TimeUnit.SECONDS
        // All four timeouts use the same unit. callTimeout bounds the whole call, including
        // redirects and retries, while the others bound a single connect, read or write step.
        httpClientBuilder.connectTimeout(60L, unit)
        httpClientBuilder.readTimeout(60L, unit)
        httpClientBuilder.writeTimeout(60L, unit)
        httpClientBuilder.callTimeout(60L, unit)
        // With retries off, a dropped or refused connection reaches the caller as an exception
        // instead of OkHttp quietly trying another route or resending the request.
        httpClientBuilder.retryOnConnectionFailure(false)
        // Application interceptors run in the order they are added, so the auth header is applied
        // before the activity log and token refresh interceptors see the request. Responses come
        // back through them in reverse order, so the Datadog interceptor sees the request last and
        // the response first.
        httpClientBuilder.addInterceptor(authHeaderInterceptor)
        httpClientBuilder.addInterceptor(activityLogInterceptor)
        httpClientBuilder.addInterceptor(tokenRefreshInterceptor)
        httpClientBuilder.addInterceptor(datadogInterceptor)
        // A network interceptor runs once per actual network request after a connection is chosen,
        // so it also sees redirects and the headers OkHttp adds itself.
        httpClientBuilder.addNetworkInterceptor(tracingInterceptor)
        // The factory makes a new event listener for each call, which receives that call's timing
        // events such as DNS lookup, connect and response phases.
        httpClientBuilder.eventListenerFactory(datadogEventListenerFactory)
        return httpClientBuilder.build()
    }
}
