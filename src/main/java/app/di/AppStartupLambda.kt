package app.di

import app.api.UserInfoService2

import android.util.Log

import androidx.core.content.edit
import androidx.preference.PreferenceManager

import com.belvavex.clp_revamp.MainApplication

import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.logger.PrintLogger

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
                (application.deviceTokenStore as UserInfoService2).deviceToken = token
                // The token is also persisted under DeviceTokenKey so it outlives the in-memory
                // service. edit without commit applies asynchronously.
                PreferenceManager.getDefaultSharedPreferences(application).edit {
                    putString("DeviceTokenKey", token)
                }
                Log.d("APP_LOGGER", "FCM token retrieved successfully")
            }
            else -> {
                // Any mode other than 0 configures the KoinApplication: INFO logging, the Android
                // Context and Application, then the app's definitions.
                val koinApplication = param as KoinApplication
                koinApplication.logger(PrintLogger(Level.INFO))
                koinApplication.androidContext(application)
                koinApplication.modules(listOf(AppKoinModule.module))
            }
        }
    }
}
