// Stand-in for the Adobe Experience Platform SDK's AdobeError, ExtensionError and ExtensionUnexpectedError.
package com.adobe.marketing.mobile

/** a error name, b error code. */
open class AdobeError(@JvmField val a: String, @JvmField val b: Int) {
    override fun toString(): String = "$a ($b)"
}

class ExtensionError(name: String, code: Int) : AdobeError(name, code) {
    companion object {
        /** The extension gave no usable name. */
        @JvmField
        val e = ExtensionError("extension.bad.name", 1)
    }
}

/** a is the error that caused it. */
class ExtensionUnexpectedError(@JvmField val a: AdobeError?) : Exception(a?.a)
