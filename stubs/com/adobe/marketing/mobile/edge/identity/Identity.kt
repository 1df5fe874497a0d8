// Stand-in for the Adobe Experience Platform Edge Identity SDK's Identity.
package com.adobe.marketing.mobile.edge.identity

import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.ExtensionApi

object Identity {
    /** The Edge Identity extension class, as the app registers it. */
    @JvmField
    val EXTENSION: Class<out Extension> = IdentityExtension::class.java

    class IdentityExtension(api: ExtensionApi) : Extension(api) {
        override fun c(): String = "com.adobe.edge.identity"

        override fun a(): String = "Edge Identity"
    }
}
