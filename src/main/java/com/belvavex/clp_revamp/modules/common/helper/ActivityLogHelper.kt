/*
 * Sends activity records to the backend through the injected ApiService. log posts free text at
 * once. x523 posts an "X523" activity for the logged-in account at most once per 240-minute
 * window, unless a different user is signed in. The window end is a timestamp in the default
 * SharedPreferences, and the user id it belongs to is kept in the keychain under the same key.
 * x523TimeExtend moves the window end forward and stores the current user id after each post.
 */
package com.belvavex.clp_revamp.modules.common.helper

import app.api.UserInfoService2
import api.ApiService
import app.keychain.KeychainModule

import android.content.Context

import androidx.preference.PreferenceManager

import com.belvavex.clp_revamp.modules.login.models.CrmActivityRequestModel
import com.belvavex.clp_revamp.modules.services.api.Bodys

import java.util.Calendar
import java.util.Date

import koin.KoinComponent
import koin.inject

import rx.consume
import rx.io

class ActivityLogHelper {
    companion object : KoinComponent {
        val userInfoService: UserInfoService2 by inject()
        val apiService: ApiService by inject()
        val keychainService: KeychainModule by inject()
        val context: Context by inject()
        /**
         * Length of the window between X523 posts: 240 minutes, that is four hours.
         */
        val x523CountDownMinutes = 240

        fun log(content: String) {
            // The request is subscribed to with no handlers, so its result and any error are
            // ignored.
            io(apiService.postLog(body = Bodys.Log(
                content = content
            ))).subscribe()
        }

        fun x523() {
            val key = "AliveLogonTimeAppKey"
            // When no time has been stored yet, the default is the current time, so the deadline
            // counts as already reached.
            val aliveLogonTimeApp: Long = PreferenceManager.getDefaultSharedPreferences(context).getLong(key, Date().time)
            val result = keychainService.get(key)
            val isLoggedIn = userInfoService.isLoggedIn()
            // True when the stored id matches the current user and the deadline has passed. For
            // example, an extension at 10:00 sets 14:00, so a call at 13:00 gives false and one at
            // 14:05 gives true.
            val isFirstLogin = if (
                result.success
                && result.value == userInfoService.getUserId()
                && Calendar.getInstance().timeInMillis >= aliveLogonTimeApp
            ) true else false
            // Any stored value that differs from the current user id triggers a post whatever the
            // deadline is.
            val isUserChanged = result.value != userInfoService.getUserId()
            if (isLoggedIn && (isFirstLogin || isUserChanged)) {
                val customerId = userInfoService.getAccountDetail()?.customerId
                val caNumber = userInfoService.getAccountDetail()?.caNumber
                // Without both account fields nothing is posted and the window is not extended.
                if (customerId != null && caNumber != null) {
                    val activityRequestModel = CrmActivityRequestModel.Builder().apply {
                        setDescription(" X523 Customer alive logon tracking|CA#: $caNumber")
                        setCustomerId(customerId)
                        setType("X523")
                        setCaNumber(caNumber)
                    }.request
                    io(apiService.postActivity(
                        activityRequestModel
                    )).consume {
                        // do nothing
                    }
                    // The window is extended as soon as the request is subscribed to, without
                    // waiting for the post to succeed.
                    x523TimeExtend()
                }
            }
        }

        fun x523TimeExtend() {
            val key = "AliveLogonTimeAppKey"
            // commit writes the new deadline, now plus 240 minutes, to storage synchronously.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, Calendar.getInstance().apply {
                val cal: Calendar = this
                val min = x523CountDownMinutes
                cal.add(Calendar.MINUTE, min)
            }.timeInMillis).commit()
            val userId = userInfoService.getUserId()
            // The keychain entry is updated only when a user id is available.
            if (userId != null) {
                keychainService.save(key, userId, "")
            }
        }
    }
}
