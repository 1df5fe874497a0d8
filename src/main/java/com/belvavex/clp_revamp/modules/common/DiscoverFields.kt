/*
 * String keys and values for Discover fields. The browser type values are the strings "1" and "2",
 * so compare them as strings, not as integers.
 */
package com.belvavex.clp_revamp.modules.common

object DiscoverFields {
    const val SVG_TYPE: String = "svg"

    const val BROWSER_TYPE: String = "browserType"

    const val BROWSER_TYPE_EXTERNAL: String = "2"

    const val BROWSER_TYPE_INTERNAL: String = "1"

    const val EXTERNAL_BUTTON_MODEL_MODEL: String = "ExternalButtonModelModel"

    const val SERVICE_ABILITY_ID: String = "serviceablityId"

    const val INTERNAL_BUTTON_MODEL_MODEL: String = "InternalButtonModelModel"

    const val AOS_ID: String = "aosId"

    const val FIT_BUTTON_PERMISSON: String = "fitButtonPermission"

    const val NON_FIT_BUTTON_PERMISSON: String = "nonFitButtonPermission"
}
