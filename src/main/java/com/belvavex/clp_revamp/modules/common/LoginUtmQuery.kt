/*
 * Query parameter names for login, including campaign ids and the utm_source, utm_medium,
 * utm_campaign and utm_content keys.
 */
package com.belvavex.clp_revamp.modules.common

object LoginUtmQuery {
    const val QUERY_CIDE = "cide"
    const val QUERY_CIDI = "cidi"
    const val QUERY_CAMPAIGN_ID = "campaign_id"
    const val QUERY_UTM_CAMPAIGN = "utm_campaign"
    const val QUERY_UTM_CONTENT = "utm_content"
    const val QUERY_UTM_MEDIUM = "utm_medium"
    const val QUERY_UTM_SOURCE = "utm_source"
}
