// Stand-in for the Adobe Experience Platform SDK's extension registration callback (shrunk to com.adobe.marketing.mobile.d).
package com.adobe.marketing.mobile

import java.util.concurrent.atomic.AtomicInteger

/**
 * The hub calls this once per extension with its registration result. The completion callback
 * runs (with null) after the last extension of the list has answered.
 */
class d(
    private val registered: AtomicInteger,
    private val extensions: List<Class<*>>,
    private val completion: AdobeCallback<*>?
) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        if (registered.incrementAndGet() == extensions.size) {
            @Suppress("UNCHECKED_CAST")
            (completion as AdobeCallback<Any?>?)?.a(null)
        }
    }
}
