/*
 * Mutable, Serializable record of one analytics event: file and event names are required, while
 * error, banner, link, position, input and label details default to null.
 */
package com.belvavex.clp_revamp.analytics.event.bean

import java.io.Serializable

class AnalyticsEventBean(
    var fileName: String,
    var eventName: String,
    var errorCode: String? = null,
    var errorMessage: String? = null,
    var position: String? = null,
    var inputValue: String? = null,
    var bannerName: String? = null,
    var bannerProduct: String? = null,
    var linkUrl: String? = null,
    var bannerSlot: String? = null,
    var eventLabel: String? = null
) : Serializable {

}
