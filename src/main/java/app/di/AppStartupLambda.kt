package app.di

import startup.KoinLoadAction
import app.api.UserInfoService2

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.core.content.edit
import androidx.preference.PreferenceManager

import com.belvavex.clp_revamp.MainApplication

import androidlogger.PrintLogger
import app.bootstrap.ContextProvider
import container.KoinApplication
import definition.BeanDefinition
import app.logging2.AbstractLogger
import app.logging2.KoinLogLevel

/**
 * Mode 0 stores the retrieved FCM device token; any other mode configures Koin with the
 * Android context and application and loads the app modules, timing the load when logging at INFO.
 */
class AppStartupLambda(
    val application: MainApplication,
    val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(param: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 expects the token as a String; any other argument type fails the cast.
                val token = param as String
                (application.deviceTokenStore.value as UserInfoService2).deviceToken = token
                // The token is also persisted under DeviceTokenKey so it outlives the in-memory
                // service. edit without commit applies asynchronously.
                PreferenceManager.getDefaultSharedPreferences(application).edit {
                    putString("DeviceTokenKey", token)
                }
                Log.d("APP_LOGGER", "FCM token retrieved successfully")
            }
            else -> {
                // Any mode other than 0 expects a KoinApplication.
                val koinApplication = param as KoinApplication
                val logLevel = KoinLogLevel.INFO
                val logger: AbstractLogger = PrintLogger(logLevel)
                // The logger is set before any registration so the messages below go through it.
                KoinApplication.logger = logger
                if (logger.isAt(logLevel)) {
                    KoinApplication.logger.info("[init] declare Android Context")
                }
                koinApplication.koin.rootScope.registry.register(
                        BeanDefinition(null, null, Context::class)
                            .apply {
                                definition = ContextProvider(application, 0)
                                kind = 1
                            }
                    )
                val koin = koinApplication.koin
                koin.rootScope.registry.register(
                        BeanDefinition(null, null, Application::class)
                            .apply {
                                definition = ContextProvider(application, 1)
                                kind = 1
                            }
                    )
                val modules = listOf(AppModule.module)
                // Timing and definition counts are gathered only when INFO logging is on;
                // otherwise the modules load directly.
                if (KoinApplication.logger.isAt(logLevel)) {
                    val loadAction = KoinLoadAction(1, koinApplication, modules)
                    val start = System.nanoTime()
                    loadAction.invoke()
                    // Converts nanoseconds to milliseconds, so 2_500_000 ns gives 2.5.
                    val duration = (System.nanoTime() - start) / 1E06
                    val rootCount = koin.rootScope.registry.definitions.size
                    // Counts the definitions in every scope plus the root: scopes holding 3 and 5
                    // with 40 in the root give 48.
                    val total = koin.scopeRegistry.definitions.values.map { it.definitions.size }.sum() + rootCount
                    KoinApplication.logger.info("total $total registered definitions")
                    KoinApplication.logger.info("load modules in $duration ms")
                } else {
                    koinApplication.modules(modules)
                }
            }
        }
    }
}
