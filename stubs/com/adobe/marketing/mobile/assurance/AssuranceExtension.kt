// Stand-in for the Adobe Experience Platform SDK's AssuranceExtension.
package com.adobe.marketing.mobile.assurance

import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.ExtensionApi

class AssuranceExtension(api: ExtensionApi) : Extension(api) {
    override fun c(): String = "com.adobe.assurance"

    override fun a(): String = "Assurance"
}
