// Stand-in for the Adobe Experience Platform SDK's Extension, ExtensionApi and ExtensionEventListener.
package com.adobe.marketing.mobile

/**
 * An extension the event hub creates through its (ExtensionApi) constructor. a() friendly name,
 * b() log tag, c() name, d() version, e() registered, f() unregistered, g(event) ready for event.
 */
abstract class Extension(@JvmField val a: ExtensionApi) {
    abstract fun c(): String

    open fun a(): String? = c()

    open fun b(): String = c()

    open fun d(): String? = "0.0.0"

    open fun e() {}

    open fun f() {}

    open fun g(event: Event): Boolean = true
}

/** What the event hub offers an extension: e dispatch, g read a shared state, j resume event processing. */
abstract class ExtensionApi {
    abstract fun e(event: Event)

    abstract fun g(extensionName: String, event: Event?, barrier: Boolean, resolution: SharedStateResolution): SharedStateResult?

    abstract fun j()
}

/** k is called with each event the listener's type and source match. */
interface ExtensionEventListener {
    fun k(it: Event)
}
