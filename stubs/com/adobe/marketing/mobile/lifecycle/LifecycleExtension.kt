// Stand-in for the Adobe Experience Platform SDK's LifecycleExtension.
package com.adobe.marketing.mobile.lifecycle

import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.ExtensionApi

class LifecycleExtension(api: ExtensionApi) : Extension(api) {
    override fun c(): String = "com.adobe.module.lifecycle"

    override fun a(): String = "Lifecycle"
}
