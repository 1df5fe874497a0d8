/*
 * Builds values that the CLP pages consume, using the injected token service, user info and saved
 * language. clpEncryptToken packs the login state into JSON, encrypts it with a key joined from
 * two strings and Base64-encodes the result. melveNorDictionary and insertToken embed that token,
 * and getClpUrl fills language, time and member placeholders into a URL template and adds an
 * in-app flag.
 */
package com.belvavex.clp_revamp.modules.common.interactor

import android.util.Base64
import com.belvavex.clp_revamp.modules.common.AESCrypt
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import app.common.language.Language
import app.common.language.LanguageManager
import app.token.TokenService
import app.api.UserInfoService2
import java.util.Date

class ClpCommonInteractor (
    val tokenService: TokenService,
    val userInfoService: UserInfoService2,
    val localeManager: LanguageManager
) {

    /**
     * Encodes the string's UTF-8 bytes without line breaks, so "ab" gives "YWI=".
     */
    fun base64(input: String): String = Base64.encodeToString(input.toByteArray(), Base64.NO_WRAP)

    fun clpEncryptToken(): String {
        // The logged-in shape needs a non-empty CA number and a non-null access token; otherwise
        // every field is empty.
        val authInfo = if (userInfoService.caNumber().isNotEmpty() && tokenService.accessToken != null) {
            val canNo = userInfoService.caNumber()
            val token = tokenService.accessToken
            val refreshToken = tokenService.refreshToken
            val dateString = DateUtils.dateToString(Date(), "yyyyMMddHHmmss")

            """{"CANo":"$canNo","accessToken":"$token","refreshToken":"$refreshToken","loginLevel":"H","timestamp":$dateString,"bpNum":""}"""
        } else {
            """{"CANo":"","accessToken":"","refreshToken":"","loginLevel":"","timestamp":"","bpNum":""}"""
        }
        // The cipher output is Base64-encoded once more, so the token can go straight into a URL
        // or map.
        return base64(encrypt("123456789", "1234567", authInfo))
    }

    fun encrypt(key1: String, key2: String, message: String): String {
        // The key is the two parts joined in order, so decrypt must receive the same pair.
        val cipher = AESCrypt(key1 + key2)
        return cipher.encrypt(message)
    }

    @Throws(Exception::class)
    fun decrypt(key1: String, key2: String, encryptedBase64String: String): String {
        val cipher = AESCrypt(key1 + key2)
        return cipher.decrypt(encryptedBase64String)
    }

    fun melveNorDictionary(): MutableMap<String, String> {
        val language = Language.fromKeyword(localeManager.getSavedLanguage())

        val map = mutableMapOf<String, String>()

        // If any step throws, the trace is printed and the map is returned holding only the
        // entries set before the failure; a failing token leaves it empty.
        try {
            map["token"] = clpEncryptToken()
            map["from"] = "clphk_app"
            map["target"] = ""
            map["type"] = "app"
            map["locale"] = language.shortCode()
            map["utype"] = if (userInfoService.isMember()) "m" else "g"
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return map
    }

    fun getClpUrl(url: String): String {
        val language = Language.fromKeyword(localeManager.getSavedLanguage())

        var destURL = url.replace("{language}", language.code(), false)

        // As an expression, this when must cover every Language value.
        val longLanguage = when (language) {
            Language.TRADITIONAL_CHINESE -> "zh-tw"
            Language.ENGLISH -> "en"
        }

        destURL = destURL.replace("{long_language}", longLanguage, false)
        destURL = destURL.replace("{short_language}", language.shortCode(), false)
        destURL = destURL.replace("{short_language_small}", language.shortCode().lowercase(), false)
        // Epoch milliseconds, so each call gives a different URL.
        destURL = destURL.replace("{timestamp}", Date().time.toString(), false)
        destURL = destURL.replace("{utype}", if (userInfoService.isMember()) "m" else "g", false)

        val params = "inapp=true"
        // "/page" becomes "/page?inapp=true" and "/page?a=1" becomes "/page?a=1&inapp=true"; a URL
        // that already contains the text anywhere is left unchanged.
        if (!destURL.contains(params)) {
            val delimiter = if (destURL.contains("?")) "&" else "?"
            destURL += "$delimiter$params"
        }

        return destURL
    }

    fun insertToken(url: String): String {
        // Every call encrypts a fresh token, because the token carries the current time.
        return url.replace("{token}", clpEncryptToken(), false)
    }

    fun insertAccessToken(url: String): String {
        // Puts in the raw access token, or an empty string when there is none.
        return url.replace("{token}", tokenService.accessToken ?: "", false)
    }
}
