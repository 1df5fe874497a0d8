// Stand-in for the Adobe Experience Platform SDK's Event (com.adobe.marketing.mobile.Event).
package com.adobe.marketing.mobile

import java.util.UUID

/**
 * Field names as the code reads them: b unique id, c source, d type, e_3 data, f timestamp (ms),
 * g id of the event this one answers (none for events built here).
 */
class Event private constructor(
    private val name: String,
    @JvmField val d: String,
    @JvmField val c: String,
    @JvmField val e_3: Map<String, Any?>?
) {
    @JvmField
    val b: String = UUID.randomUUID().toString()

    @JvmField
    val f: Long = System.currentTimeMillis()

    @JvmField
    val g: String? = null

    override fun toString(): String = "Event{name=$name, type=$d, source=$c, id=$b, data=$e_3}"

    class Builder(private val name: String, private val type: String, private val source: String) {
        private var data: Map<String, Any?>? = null

        /** Sets the event data (a copy). */
        fun d(data: Map<String, Any?>?): Builder {
            this.data = data?.let { HashMap(it) }
            return this
        }

        fun setEventData(data: Map<String, Any?>?): Builder = d(data)

        /** Builds the event. */
        fun a(): Event = Event(name, type, source, data)

        fun build(): Event = a()
    }
}
