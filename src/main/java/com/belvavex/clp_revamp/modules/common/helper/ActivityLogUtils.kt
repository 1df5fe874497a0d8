/*
 * Schedules an hourly alive log. shouldSendX523Log compares the current time with a timestamp kept
 * in the default shared preferences under "AliveLogonTimeAppKey". sendX523Log calls the
 * alive-tracking API and, only on code 200 with data true, stores the current time through
 * x523TimeExtend before running the caller's block. removeX523Time deletes the stored time. When
 * isUAT is true, nothing is read or written and no log is due.
 */
package com.belvavex.clp_revamp.modules.common.helper

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import bk.e_2
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.models.AliveTrackingResponse
import java.util.Calendar
import java.util.Date
import r4.c_2
import r4.g_2
import s4.a_2
import xg.w_2

class ActivityLogUtils {

    companion object : e_2 {
        /**
         * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
         */
        private const val x523CountDownMinutes = 60 * 60 * 1000

        // The root scope is taken at init, the instances are resolved on first use
        val userInfoService: g_2 by getKoin().b.let { scope -> lazy { scope.c<g_2>(null, g_2::class, null) } }
        val apiService: c_2 by getKoin().b.let { scope -> lazy { scope.c<c_2>(null, c_2::class, null) } }
        val context: Context by getKoin().b.let { scope -> lazy { scope.c<Context>(null, Context::class, null) } }
        val tokenService: a_2 by getKoin().b.let { scope -> lazy { scope.c<a_2>(null, a_2::class, null) } }

        fun removeX523Time() {
            // A null isUAT also passes this check, so the key is removed unless isUAT is exactly
            // true.
            if (isUAT != true) {
                PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .remove("AliveLogonTimeAppKey")
                    .apply()
            }
        }

        fun sendX523Log(block: () -> Unit) {
            w_2(apiService.aliveTracking()) {
                // A response built here carries the service error code instead of 200, so it never
                // extends the stored time.
                AliveTrackingResponse(code = ErrorCode.ServiceError.code.toInt())
            }.async {
                if (it.code == 200 && it.data == true) {
                    x523TimeExtend()
                }
                // The callback runs whether or not the time was extended.
                block.invoke()
            }
        }

        // True when logged in, no request is active and at least an hour has passed since the last alive log
        fun shouldSendX523Log(): Boolean {
            if (isUAT == true) {
                return false
            }
            val preferences: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context)
            // A missing key defaults to now, which gives a difference near zero, so no log is due
            // until a time has been stored and an hour has passed.
            val lastLogonTime =
                preferences.getLong(
                    "AliveLogonTimeAppKey",
                    Date().time,
                )

            val calendar = Calendar.getInstance()
            val calendarTimeInMillis = calendar.timeInMillis - lastLogonTime

            // For example, a time stored at 10:00 gives 3,600,000 at 11:00, which meets the
            // threshold.
            val is60MinuteBetween = calendarTimeInMillis >= x523CountDownMinutes
            return userInfoService.isLoggedIn() &&
                    !tokenService.isHasActiveRequest() &&
                    is60MinuteBetween
        }

        fun x523TimeExtend() {
            if (isUAT != true) {
                val preferences: SharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(context)
                val calendar = Calendar.getInstance()
                preferences.edit()
                    .putLong("AliveLogonTimeAppKey", calendar.timeInMillis)
                    .apply()
            }
        }
    }
}
