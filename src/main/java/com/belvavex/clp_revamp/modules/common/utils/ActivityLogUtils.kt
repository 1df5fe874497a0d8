/*
 * Decides when to send a periodic alive call, keeping the last timestamp under one key in the
 * default shared preferences. shouldSendX523Log compares that timestamp with the current time and
 * with login and token state. sendX523Log makes the call and stores a fresh timestamp on a
 * confirmed success, and removeX523Time clears it. Preference reads and writes are skipped while
 * isX523Disabled is true.
 */
package com.belvavex.clp_revamp.modules.common.utils

import android.content.Context
import androidx.preference.PreferenceManager
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.models.AliveTrackingResponse
import extensions.isX523Disabled
import extensions.observeResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import api.ApiService
import app.api.UserInfoService2
import app.token.TokenService
import java.util.Calendar
import java.util.Date

class ActivityLogUtils {
    companion object : KoinComponent {
        private const val x523CountDownMinutes = 3600000 // 60 min, in milliseconds
        val userInfoService by inject<UserInfoService2>()
        val apiService by inject<ApiService>()
        val context by inject<Context>()
        val tokenService by inject<TokenService>()

        fun sendX523Log(block: () -> Unit) {
            // Errors become a ServiceError response, so the observer always runs and block is
            // called whether or not the call succeeds.
            apiService
                .trackAlive()
                .onErrorReturn { _: Throwable ->
                    AliveTrackingResponse(
                        code = ErrorCode.ServiceError.code.toInt(),
                    )
                }
                .observeResult { r: AliveTrackingResponse ->
                    if (r.code == 200 && r.data == true) {
                        // Only a 200 code with data true restarts the count-down; any other result
                        // keeps the old timestamp, so the call stays due.
                        x523TimeExtend()
                    }
                    block()
                }
        }

        fun removeX523Time() {
            if (isX523Disabled != true){
                val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                preferences
                    .edit()
                    .remove("AliveLogonTimeAppKey")
                    .apply()
            }
        }

        // Due once the stored logon time is at least the count-down old and the session is still valid.
        fun shouldSendX523Log(): Boolean {
            if (isX523Disabled == true) return false
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // With no stored time the default is now, so elapsed time is zero and nothing is due;
            // after removeX523Time this holds until a timestamp is written again.
            val logonTime = preferences.getLong("AliveLogonTimeAppKey", Date().time)
            val minutesPassed = Calendar.getInstance().timeInMillis - logonTime >= x523CountDownMinutes
            return userInfoService.isLoggedIn() && tokenService.isTokenExpired.not() && minutesPassed
        }

        fun x523TimeExtend() {
            if (isX523Disabled != true) {
                val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                preferences.edit().putLong("AliveLogonTimeAppKey", Calendar.getInstance().timeInMillis).apply()
            }
        }
    }
}
