/*
 * Coordinates token refresh across concurrent requests, then scans every response for
 * forced-logout errors. The latch and flag live in the companion object, so all instances share
 * one refresh at a time. The thread that wins the flag runs refreshProcess and retries with its
 * result. The others poll the latch and retry with whatever token tokenService then holds, or send
 * the unmodified request after the timeout. The response goes back to the caller as it came, even
 * when a logout navigation is triggered.
 */
package app.network.interceptors

import android.os.ConditionVariable
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import app.token.TokenService
import config.DebugConfig
import app.keychain.KeychainModule
import app.log.Logger2
import app.navigation.MainRouter
import app.api.UserInfoService2
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

/**
 * Handles token expiry detection + refresh coordination.
 *
 * Before proxying a request, checks if the access token needs refresh.
 * If so, uses a latch (ConditionVariable) so only one request performs refresh
 * while others wait, then proceeds with the new token.
 *
 * After getting a response, inspects for 403 + force-logout codes and triggers
 * navigation to login.
 */
class TokenRefreshInterceptor(
    private val refreshProcess: () -> String?,
    private val tokenService: TokenService,
    private val router: MainRouter,
    userInfoServiceV2: UserInfoService2,
    private val keychainProtocol: KeychainModule,
) : Interceptor {

    companion object {
        /**
         * Created open, so requests pass straight through until a refresh closes it.
         */
        private val refreshCondition = ConditionVariable(true)
        private val refreshing = AtomicBoolean(false)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Only check tokens on authenticated requests
        val authHeader = original.header("Authorization")

        val response = if (authHeader != null && authHeader.isNotEmpty() && tokenService.needsRefresh()) run proceed@{
            // The lock makes the flag swap and the latch close a single step, so no other thread
            // can see refreshing set while the latch is still open and skip the wait.
            val won = synchronized(refreshing) {
                refreshing.compareAndSet(false, true).also { if (it) refreshCondition.close() }
            }
            if (won) {
                // Latch was closed together with the swap so other threads wait
                val newToken = try {
                    // The finally block reopens the latch and clears the flag even if
                    // refreshProcess throws, so waiters are released after a failed refresh too.
                    refreshProcess()
                } finally {
                    // Reopen latch so waiting threads proceed
                    refreshCondition.open()
                    refreshing.set(false)
                }

                val retryReq = original.newBuilder().apply {
                    addHeader("Connection", "close")
                    header("Authorization", newToken ?: "")
                }.build()
                return@proceed chain.proceed(retryReq)
            } else {
                // Another thread is refreshing; wait
                var waitedMs = 0L
                while (waitedMs < InterceptorConstants.REFRESH_TIMEOUT_MS) {
                    // block returns true as soon as the latch opens, or false after one poll
                    // interval. waitedMs counts intervals, not real elapsed time.
                    val opened = refreshCondition.block(InterceptorConstants.REFRESH_POLL_INTERVAL_MS)
                    waitedMs += InterceptorConstants.REFRESH_POLL_INTERVAL_MS
                    if (opened) {
                        val retryReq = original.newBuilder().apply {
                            addHeader("Connection", "close")
                            header("Authorization", tokenService.accessToken ?: "")
                        }.build()
                        return@proceed chain.proceed(retryReq)
                    }
                    if (waitedMs > InterceptorConstants.REFRESH_TIMEOUT_MS) break
                }
                return@proceed chain.proceed(original)
            }
        } else {
            // Proceed with original request
            chain.proceed(original)
        }

        // Inspect a copy of the response body for force-logout codes
        val body = try {
            // Buffers the whole body and reads from a clone of that buffer, so the returned
            // response still carries its full, unread body for the caller.
            response.body?.let { responseBody ->
                responseBody.source().let { source ->
                    source.request(Long.MAX_VALUE)
                    source.buffer.clone().let { buf ->
                        buf.asResponseBody(responseBody.contentType(), buf.size)
                    }
                }
            }
        } catch (e: IOException) {
            // If buffering fails, no body text is available and the logout check below cannot
            // match.
            null
        }

        val responseText = body?.string()
        var errorCode = ""
        val httpCode = response.code

        if (httpCode == 403 && !responseText.isNullOrEmpty()) {
            try {
                val envelope = JSONObject(responseText)
                if (envelope.has(InterceptorConstants.KEY_CODE)) {
                    // The value is turned into text, so a JSON number 401 becomes "401" before
                    // being compared with the ErrorCode codes.
                    errorCode = envelope.get(InterceptorConstants.KEY_CODE).toString()
                }
            } catch (e: Exception) {
                if (DebugConfig.isDebug) {
                    Logger2.log(e, "")
                }
            }
        }

        if (httpCode == 403 && (errorCode == ErrorCode.TokenExpired.code ||
                    errorCode == ErrorCode.RefreshTokenExpired.code ||
                    errorCode == ErrorCode.TokenInvalid.code ||
                    errorCode == ErrorCode.TokenError.code)
        ) {
            // A refresh-token expiry also clears the stored biometric binding credentials before
            // the app navigates to the login landing screen.
            if (errorCode == ErrorCode.RefreshTokenExpired.code) {
                (keychainProtocol as KeychainModuleUtils).clearCredentials("BiometricBindingKey")
            }
            router.navigateTo(MainRoute.PopOrPush(MainRoute.LoginLanding()))
        }

        return response
    }
}
