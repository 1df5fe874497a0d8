/*
 * Exchanges the stored refresh token for a new access token and returns that token, or null. On
 * each call it fetches TokenService, ApiService, KeychainModule and UserInfoService2 from the held
 * scope and sends a blocking refresh request. On a 200 response with a body, it saves the new
 * access and refresh tokens, then rewrites the keychain entries that belong to the current user.
 * variant 0 and every other value run the same steps and differ only in the function applied to
 * the response before it is cast.
 */
package app.di

import api.ApiService
import app.api.UserInfoService2
import app.keychain.KeychainModule
import app.token.TokenService
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.login.models.RefreshTokenModel
import com.belvavex.clp_revamp.modules.login.models.RefreshTokenResponse
import com.belvavex.clp_revamp.modules.services.api.Bodys
import org.koin.core.scope.Scope

/**
 * Holds the scope rather than resolved services, so nothing is looked up until invoke runs.
 * variant is only ever compared with 0.
 */
class TokenRefresher(
    val scope: Scope,
    val variant: Int,
) : Function0<String?> {

    /**
     * Errors raised by the request stream are rethrown from here rather than turned into null.
     * Null comes only from a missing stored token, a code other than 200, or a null body.
     */
    override fun invoke(): String? {
        return when (variant) {
            0 -> {
                val tokenService = (scope.get(
                    TokenService::class, qualifier = null
                ) as TokenService)
                val apiService = (scope.get(
                    ApiService::class, qualifier = null
                ) as ApiService)
                val keychainModule = (scope.get(
                    KeychainModule::class, qualifier = null
                ) as KeychainModule)
                val userInfoService = (scope.get(
                    UserInfoService2::class, qualifier = null
                ) as UserInfoService2)
                
                // A stored refresh token that is null or empty ends the call with null before any
                // request is sent.
                if (tokenService.refreshToken.isNullOrEmpty()) {
                    null
                } else {
                    // The request body carries the stored refresh token. The mapped value is cast
                    // back to RefreshTokenResponse, so the mapping must return that type or the
                    // cast throws. blockingSingle blocks the calling thread until the single item
                    // arrives.
                    val response = apiService.refreshToken(
                        request = Bodys.RefreshTokenRequest(
                            tokenService.refreshToken ?: ""
                        )
                    )
                        .map { refreshResponseIdentity(it as RefreshTokenResponse) }
                        .blockingSingle() as RefreshTokenResponse
                        
                    val data = response.data ?: null
                    
                    // A code other than 200, or a 200 with no data, returns null and leaves the
                    // stored tokens as they were.
                    if (response.code == 200) {
                        if (data != null) {
                            // The string templates turn every field into a String, so a null field
                            // becomes the text null. expiresIn fills both the second and the
                            // fourth position.
                            val refreshTokenModel = RefreshTokenModel(
                                "${data.accessToken}",
                                "${data.expiresIn}",
                                "${data.refreshToken}",
                                "${data.expiresIn}",
                                "",
                                "",
                            )
                            
                            // Both saved expiry times come from refreshTokenModel.expiresIn, read
                            // with a pattern of date, literal T, time with a fractional-second
                            // field and a literal Z. The access token is saved before the refresh
                            // token.
                            tokenService.saveAccessToken(
                                accessTokenTime = DateUtils.convertUtcToHkt(refreshTokenModel.expiresIn, "yyyy-MM-dd'T'HH:mm:ss.S'Z'"),
                                accessToken = refreshTokenModel.accessToken
                            )
                            tokenService.saveRefreshToken(
                                refreshTokenTime = DateUtils.convertUtcToHkt(refreshTokenModel.expiresIn, "yyyy-MM-dd'T'HH:mm:ss.S'Z'"),
                                refreshToken = refreshTokenModel.refreshToken
                            )
                            
                            // Stored credentials of the current user keep the new refresh token
                            val keychainUtils = keychainModule as KeychainModuleUtils
                            // The cast above throws ClassCastException if the registered
                            // KeychainModule is not a KeychainModuleUtils. The remember-login
                            // entry is read first.
                            val keychainModel = keychainUtils.getCredentials("RememberLoginKey")
                            // An entry is rewritten only if it was read successfully and its
                            // username equals the current user id. The username is kept and the
                            // password becomes the new refresh token, with a null token stored as
                            // an empty string.
                            if (keychainModel.isSuccess && keychainModel.username == userInfoService.getUserId()) {
                                keychainUtils.saveCredentials(
                                    alias = "RememberLoginKey",
                                    username = keychainModel.username,
                                    password = data.refreshToken ?: ""
                                )
                            }
                            
                            // The biometric-binding entry follows the same rule on its own, so
                            // either entry, both or neither may be updated.
                            val biometricKeychainModel = keychainUtils.getCredentials("BiometricBindingKey")
                            if (biometricKeychainModel.isSuccess && biometricKeychainModel.username == userInfoService.getUserId()) {
                                keychainUtils.saveCredentials(
                                    alias = "BiometricBindingKey",
                                    username = biometricKeychainModel.username,
                                    password = data.refreshToken ?: ""
                                )
                            }
                            
                            // Returns data.accessToken as received, not the templated copy saved
                            // above.
                            data.accessToken
                        } else null
                    } else null
                }
            }
            else -> {
                // Every variant other than 0 lands here, including the 1 passed by
                // ServiceDefinitions. This branch repeats variant 0 step for step.
                val tokenService = (scope.get(
                    TokenService::class, qualifier = null
                ) as TokenService)
                val apiService = (scope.get(
                    ApiService::class, qualifier = null
                ) as ApiService)
                val keychainModule = (scope.get(
                    KeychainModule::class, qualifier = null
                ) as KeychainModule)
                val userInfoService = (scope.get(
                    UserInfoService2::class, qualifier = null
                ) as UserInfoService2)
                
                if (tokenService.refreshToken.isNullOrEmpty()) {
                    null
                } else {
                    // This is the only difference from variant 0: responseIdentity, rather than
                    // refreshResponseIdentity, is applied before the cast back to
                    // RefreshTokenResponse.
                    val response = apiService.refreshToken(
                        request = Bodys.RefreshTokenRequest(
                            tokenService.refreshToken ?: ""
                        )
                    )
                        .map { responseIdentity(it as RefreshTokenResponse) }
                        .blockingSingle() as RefreshTokenResponse
                        
                    val data = response.data ?: null
                    
                    if (response.code == 200) {
                        if (data != null) {
                            val refreshTokenModel = RefreshTokenModel(
                                "${data.accessToken}",
                                "${data.expiresIn}",
                                "${data.refreshToken}",
                                "${data.expiresIn}",
                                "",
                                "",
                            )
                            
                            // From here on, the steps match variant 0 line for line, so editing
                            // only one branch makes the two variants behave differently.
                            tokenService.saveAccessToken(
                                accessTokenTime = DateUtils.convertUtcToHkt(refreshTokenModel.expiresIn, "yyyy-MM-dd'T'HH:mm:ss.S'Z'"),
                                accessToken = refreshTokenModel.accessToken
                            )
                            tokenService.saveRefreshToken(
                                refreshTokenTime = DateUtils.convertUtcToHkt(refreshTokenModel.expiresIn, "yyyy-MM-dd'T'HH:mm:ss.S'Z'"),
                                refreshToken = refreshTokenModel.refreshToken
                            )
                            
                            // Stored credentials of the current user keep the new refresh token
                            val keychainUtils = keychainModule as KeychainModuleUtils
                            val keychainModel = keychainUtils.getCredentials("RememberLoginKey")
                            if (keychainModel.isSuccess && keychainModel.username == userInfoService.getUserId()) {
                                keychainUtils.saveCredentials(
                                    alias = "RememberLoginKey",
                                    username = keychainModel.username,
                                    password = data.refreshToken ?: ""
                                )
                            }
                            
                            val biometricKeychainModel = keychainUtils.getCredentials("BiometricBindingKey")
                            if (biometricKeychainModel.isSuccess && biometricKeychainModel.username == userInfoService.getUserId()) {
                                keychainUtils.saveCredentials(
                                    alias = "BiometricBindingKey",
                                    username = biometricKeychainModel.username,
                                    password = data.refreshToken ?: ""
                                )
                            }
                            
                            // As in variant 0, the access token from the response is the value
                            // handed back to the caller, such as the TokenRefreshInterceptor that
                            // receives this refresher as refreshProcess.
                            data.accessToken
                        } else null
                    } else null
                }
            }
        }
    }
}
