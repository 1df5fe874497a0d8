package com.belvavex.clp_revamp.modules.melvenor.models

/**
 * Actions that can be produced when a user interacts with MelveNor content.
 */
sealed class MelveNorClickEvent {
    /**
     * These are plain classes, not data classes, so events (None included) compare by reference,
     * never by field values.
     */
    class EcoDetail(val url: String, val tagging: String = "") : MelveNorClickEvent()
    class AppLink(val url: String, val tagging: String = "") : MelveNorClickEvent()
    class WebLink(
        val url: String,
        val tagging: String = "",
        val appOpenExtBrowser: Boolean = false
    ) : MelveNorClickEvent()

    class None : MelveNorClickEvent()
}
