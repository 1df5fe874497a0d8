// Stand-in for the Adobe Experience Platform Edge SDK's Edge: records the experience events sent.
package com.adobe.marketing.mobile

import java.util.concurrent.CopyOnWriteArrayList

object Edge {
    /** The Edge extension class, as the app registers it. */
    @JvmField
    val EXTENSION: Class<out Extension> = EdgeExtension::class.java

    /** Every experience event sent so far, oldest first. */
    @JvmField
    val sentEvents = CopyOnWriteArrayList<ExperienceEvent>()

    /** Sends an experience event; null is dropped. */
    @JvmStatic
    fun b(experienceEvent: ExperienceEvent?) {
        if (experienceEvent != null) {
            sentEvents.add(experienceEvent)
        }
    }

    class EdgeExtension(api: ExtensionApi) : Extension(api) {
        override fun c(): String = "com.adobe.edge"
        override fun a(): String = "AEP Edge Network"
    }
}
