// Stand-in for the Adobe Experience Platform SDK's AnalyticsExtension.
package com.adobe.marketing.mobile.analytics.internal

import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.ExtensionApi

class AnalyticsExtension(api: ExtensionApi) : Extension(api) {
    override fun c(): String = "com.adobe.module.analytics"

    override fun a(): String = "Analytics"
}
