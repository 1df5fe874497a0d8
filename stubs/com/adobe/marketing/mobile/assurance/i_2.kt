// Stand-in for the Adobe Assurance SDK's AssuranceEvent (shrunk to com.adobe.marketing.mobile.assurance.i_2).
package com.adobe.marketing.mobile.assurance

import java.util.UUID

class i_2(val type: String, val payload: Map<String, Any?>?) {
    val eventId: String = UUID.randomUUID().toString()
    val timestamp: Long = System.currentTimeMillis()
}
