// Stand-in for the Adobe Experience Platform Edge SDK's ExperienceEvent.
package com.adobe.marketing.mobile

/** b is the XDM data, a the free-form data. */
class ExperienceEvent {
    @JvmField
    var b: Map<String, Any?>? = null

    @JvmField
    var a: Map<String, Any?>? = null

    /** a is the event being built; the caller sets b once it has built it. */
    class Builder {
        @JvmField
        val a: ExperienceEvent = ExperienceEvent()

        @JvmField
        var b: Boolean = false

        /** Sets the XDM data. */
        fun a(xdm: Map<String, Any?>?): Builder {
            a.b = xdm?.let { HashMap(it) }
            return this
        }

        /** Sets the free-form data. */
        fun b(data: Map<String, Any?>?): Builder {
            a.a = data?.let { HashMap(it) }
            return this
        }
    }
}
