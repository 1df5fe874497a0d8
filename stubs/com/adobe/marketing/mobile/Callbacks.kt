// Stand-in for the Adobe Experience Platform SDK's AdobeCallback, EventHistoryResultHandler, EventHistoryRequest and MobilePrivacyStatus.
package com.adobe.marketing.mobile

/** a is called with the result. */
interface AdobeCallback<T> {
    fun a(value: T)
}

/** a is called with the result of an event history operation. */
interface EventHistoryResultHandler<T> {
    fun a(value: T)
}

/** Matches the events whose data holds the given keys and values, between two times (ms, 0 = open). */
class EventHistoryRequest @JvmOverloads constructor(
    val mask: Map<String, Any?>?,
    val fromDate: Long = 0L,
    val toDate: Long = 0L
)

enum class MobilePrivacyStatus { OPT_IN, OPT_OUT, UNKNOWN }
