/*
 * Turns incoming app links into in-app navigation or a stored sign-in. load reads the scheme, host
 * and query parameters of a Uri, packs a type and id into a ClpDeeplinkModel through
 * transferToModel, and passes that model to navRemoteTrigger, which matches the type against fixed
 * names and asks the shared Router for a route. An ssologin link takes a separate path: its data
 * parameter is Base64-decoded and decrypted, and the tokens from the resulting JSON are saved
 * without any navigation. Everything lives in the companion object, so all callers share the same
 * lazily resolved services.
 */
package com.belvavex.clp_revamp.modules.common.helper

import app.api.UserInfoService2
import android.net.Uri
import android.content.Intent
import android.util.Base64
import app.token.TokenService
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.notification.models.ClpDeeplinkModel
import routing.Router
import jg.e_2
import kotlin.text.Charsets
import org.json.JSONObject
import app.keychain.KeychainModule
import routes.AppRoutes

class DeepLinkHelper {

    companion object : e_2 {

        // The root scope is taken when the class loads; each service is resolved from it on first use
        val router: Router by getKoin().b.let { scope -> lazy<Router> { scope.c(Router::class, null, null) } }
        val userInfoService: UserInfoService2 by getKoin().b.let { scope -> lazy<UserInfoService2> { scope.c(UserInfoService2::class, null, null) } }
        val clpCommonInteractor: ClpCommonInteractor by getKoin().b.let { scope -> lazy<ClpCommonInteractor> { scope.c(ClpCommonInteractor::class, null, null) } }
        val tokenService: TokenService by getKoin().b.let { scope -> lazy<TokenService> { scope.c(TokenService::class, null, null) } }
        val keychainService: KeychainModule by getKoin().b.let { scope -> lazy<KeychainModule> { scope.c(KeychainModule::class, null, null) } }

        var loadedDeeplink: Uri? = null
        var loadedDeeplinkIntent: Intent? = null

        fun load(url: Uri): Boolean {
            var result = false
            val paramKeySet = url.queryParameterNames
            var type = url.host
            // Read for every link, but used only by the ssologin branch.
            val data = url.getQueryParameter("data")
            if (url.scheme == "clphk"
                && paramKeySet != null && type != null) {
                if (type == "external.deeplink") {
                    if (paramKeySet.contains("section")) {
                        // The section value replaces the host as the type. The !! relies on the
                        // key having just been found in the name set.
                        type = url.getQueryParameter("section")!!
                        var id = ""
                        // detail wins over subsection. If neither is present, the id stays empty,
                        // and types that need an id then navigate nowhere.
                        if (paramKeySet.contains("detail")) {
                            id = url.getQueryParameter("detail")!!
                        }
                        else if (paramKeySet.contains("subsection")){
                            id = url.getQueryParameter("subsection")!!
                        }
                        var clpDeeplinkModel = transferToModel(type, id)
                        result = navRemoteTrigger(clpDeeplinkModel)
                    }
                    else if (paramKeySet.contains("code")) {
                        val id = url.getQueryParameter("code")!!
                        val clpDeeplinkModel = transferToModel("iAmSmart", id)
                        result = navRemoteTrigger(clpDeeplinkModel)
                    }
                }
                else if (type == "ssologin" && data != null) {
                    try {
                        val decryptPlatform = "123456789"
                        val decryptId = "1234567"
                        // Flag 0 is Base64.DEFAULT. The decoded bytes are read as UTF-8 text
                        // before they are decrypted.
                        val base64Decode1 = String(Base64.decode(data, 0), Charsets.UTF_8)
                        val decodeString = clpCommonInteractor.decrypt(decryptPlatform, decryptId, base64Decode1)
                        // An empty decryption result leaves the result false, and nothing is
                        // stored.
                        if (decodeString.count() != 0) {
                            val jsonObject = JSONObject(decodeString)
                            val jsAccessToken = jsonObject.getString("accessToken")
                            val jsRefreshToken = jsonObject.getString("refreshToken")
                            val jsCaNo = jsonObject.getString("CANo")
                            if (jsAccessToken != null && jsRefreshToken != null && jsCaNo != null) {
                                // Both tokens are stored before the keychain entries are touched.
                                tokenService.saveAccessToken(jsAccessToken, 0, null)
                                tokenService.saveRefreshToken(jsRefreshToken, 0, null)
                                // The remembered entry is rewritten with the payload's CANo and
                                // refresh token only when its stored value equals the current user
                                // id.
                                val rememberMeResult = keychainService.get("RememberMeKey")
                                if (rememberMeResult.found && rememberMeResult.value == userInfoService.getUserId()) {
                                    keychainService.save("RememberMeKey", jsCaNo, jsRefreshToken)
                                }
                                val bioResult = keychainService.get("BiometricBindingKey")
                                if (bioResult.found && bioResult.value == userInfoService.getUserId()) {
                                    keychainService.save("BiometricBindingKey", jsCaNo, jsRefreshToken)
                                }
                                result = true
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Returns early, so the SSO path never navigates.
                    return result
                }
                else {
                    var clpDeeplinkModel = transferToModel(type, "")
                    result = navRemoteTrigger(clpDeeplinkModel)
                }
            }
            else if (url.scheme == "https"
                && paramKeySet != null && type != null) {
                if (paramKeySet.contains("t")) {
                    val token = url.getQueryParameter("t")!!
                    val clpDeeplinkModel = transferToModel("resetNewPassword", token)
                    result = navRemoteTrigger(clpDeeplinkModel)
                }
            }
            return result
        }

        /**
         * The type is compared against each name in turn. Because it is a single string, at most
         * one block runs. true means the type was recognised, even when nothing is opened, for
         * example profile while logged out. The exception is mybill, which returns true only when
         * logged in with a non-null user id.
         */
        fun navRemoteTrigger(clpDeeplinkModel: ClpDeeplinkModel): Boolean {
            var result = false
            if (clpDeeplinkModel.type == "mybill"){
                val userCANo = userInfoService.getUserId()
                if (userInfoService.isLoggedIn() && userCANo != null) {
                    result = true
                    router.navigate(AppRoutes.MyBillRoute(userCANo))
                }
            }
            if (clpDeeplinkModel.type == "profile") {
                result = true
                if (userInfoService.isLoggedIn()) {
                    router.navigate(AppRoutes.ProfileRoute())
                }
            }
            if (clpDeeplinkModel.type == "consumption") {
                result = true
                if (userInfoService.isLoggedIn()) {
                    router.navigate(AppRoutes.ConsumptionRoute())
                }
            }
            if (clpDeeplinkModel.type == "melvenor") {
                result = true
                // A null or empty id opens the plain route. Otherwise only the {id} placeholder in
                // the template is filled before it is opened as a web link.
                if (clpDeeplinkModel.id == null || clpDeeplinkModel.id!!.count() == 0) {
                    router.navigate(AppRoutes.MelveNorRoute())
                } else {
                    val startingUrl = "https://services.provider.example/{language}/eco-feed/details.aspx?token={token}&target=&from=provider_app&type=app&locale={language}&utype={utype}&inapp=true&id={id}"
                    val startingUrl2 = startingUrl.replace("{id}", clpDeeplinkModel.id!!)
                    router.navigate(AppRoutes.WebLinkRoute(startingUrl2))
                }
            }
            if (clpDeeplinkModel.type == "forget-password") {
                result = true
                router.navigate(AppRoutes.ForgetPasswordRoute())
            }
            if (clpDeeplinkModel.type == "weblink") {
                result = true
                // For weblink, the id itself is the full URL to open.
                if (clpDeeplinkModel.id != null && clpDeeplinkModel.id!!.count() != 0) {
                    val startingUrl2 = clpDeeplinkModel.id!!
                    router.navigate(AppRoutes.WebLinkRoute(startingUrl2))
                }
            }
            // The login state picks between the logged-in and guest routes. An empty id opens
            // neither route but still returns true.
            if (clpDeeplinkModel.type == "iAmSmart") {
                result = true
                if (userInfoService.isLoggedIn()) {
                    if (clpDeeplinkModel.id != null && clpDeeplinkModel.id.count() != 0) {
                        router.navigate(AppRoutes.IAmSmartLoggedInRoute(clpDeeplinkModel.id))
                    }
                }
                else {
                    if (clpDeeplinkModel.id != null && clpDeeplinkModel.id.count() != 0) {
                        router.navigate(AppRoutes.IAmSmartGuestRoute(clpDeeplinkModel.id))
                    }
                }
            }
            if (clpDeeplinkModel.type == "resetNewPassword") {
                result = true
                // The id carries the reset token taken from the https t parameter.
                if (clpDeeplinkModel.id != null && clpDeeplinkModel.id.count() != 0) {
                    router.navigate(AppRoutes.ResetNewPasswordRoute(clpDeeplinkModel.id))
                }
            }
            return result
        }

        /**
         * Only the third and fourth constructor slots carry data (the type and the id). Every
         * other field is an empty string.
         */
        fun transferToModel(deepLinkType: String, deepLinkId: String): ClpDeeplinkModel {
            return ClpDeeplinkModel("", "", deepLinkType, deepLinkId, "", "")
        }
    }
}
