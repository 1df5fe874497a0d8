// Stand-in for the Adobe Experience Platform SDK's IdentityExtension.
package com.adobe.marketing.mobile.identity

import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.ExtensionApi

class IdentityExtension(api: ExtensionApi) : Extension(api) {
    override fun c(): String = "com.adobe.module.identity"

    override fun a(): String = "Identity"
}
