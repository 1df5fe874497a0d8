// Stand-in for the LoginRadius Android SDK's LoginRadiusSDK (com.loginradius.androidsdk.helper).
package com.loginradius.androidsdk.helper

object LoginRadiusSDK {
    @JvmStatic
    var apiKey: String? = null
        private set

    @JvmStatic
    var siteName: String? = null
        private set

    /** Setting a value stores it on LoginRadiusSDK at once. */
    class Initialize {
        fun setApiKey(apiKey: String?) {
            LoginRadiusSDK.apiKey = apiKey
        }

        fun setSiteName(siteName: String?) {
            LoginRadiusSDK.siteName = siteName
        }
    }
}
