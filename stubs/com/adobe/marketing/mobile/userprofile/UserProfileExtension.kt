// Stand-in for the Adobe Experience Platform SDK's UserProfileExtension.
package com.adobe.marketing.mobile.userprofile

import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.ExtensionApi

class UserProfileExtension(api: ExtensionApi) : Extension(api) {
    override fun c(): String = "com.adobe.module.userProfile"

    override fun a(): String = "UserProfile"
}
