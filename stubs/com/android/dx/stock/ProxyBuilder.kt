// Stand-in for dexmaker's ProxyBuilder (com.android.dx.stock), which generates subclasses of abstract classes at run time.
package com.android.dx.stock

import android.print.PageRange
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.File
import java.lang.reflect.InvocationHandler

/**
 * Builds a subclass of the given class whose methods call the handler. The stand-in knows the
 * classes the app proxies (the print adapter's layout and write result callbacks).
 */
class ProxyBuilder<T> private constructor(private val baseClass: Class<T>) {

    private var handler: InvocationHandler? = null
    private var dexCache: File? = null

    fun dexCache(dir: File?): ProxyBuilder<T> = apply { dexCache = dir }

    fun handler(handler: InvocationHandler): ProxyBuilder<T> = apply { this.handler = handler }

    fun build(): T {
        val h = handler ?: throw IllegalArgumentException("handler == null")
        fun call(proxy: Any, name: String, types: Array<Class<*>>, args: Array<Any?>) {
            h.invoke(proxy, baseClass.getMethod(name, *types), args)
        }
        // Only the two print result callback classes get a subclass here, and any other class
        // throws UnsupportedOperationException, whereas dexmaker generates a subclass of any
        // non-final class at run time. The dex cache directory is stored but never used, while
        // dexmaker writes the generated code there.
        val proxy: Any = when (baseClass) {
            PrintDocumentAdapter.LayoutResultCallback::class.java -> object : PrintDocumentAdapter.LayoutResultCallback() {
                override fun onLayoutFinished(info: PrintDocumentInfo?, changed: Boolean) =
                    call(this, "onLayoutFinished", arrayOf(PrintDocumentInfo::class.java, Boolean::class.javaPrimitiveType!!), arrayOf(info, changed))
                override fun onLayoutFailed(error: CharSequence?) =
                    call(this, "onLayoutFailed", arrayOf(CharSequence::class.java), arrayOf(error))
                override fun onLayoutCancelled() = call(this, "onLayoutCancelled", arrayOf(), arrayOf())
            }
            PrintDocumentAdapter.WriteResultCallback::class.java -> object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFinished(pages: Array<out PageRange>?) =
                    call(this, "onWriteFinished", arrayOf(Array<PageRange>::class.java), arrayOf(pages))
                override fun onWriteFailed(error: CharSequence?) =
                    call(this, "onWriteFailed", arrayOf(CharSequence::class.java), arrayOf(error))
                override fun onWriteCancelled() = call(this, "onWriteCancelled", arrayOf(), arrayOf())
            }
            else -> throw UnsupportedOperationException("no proxy for ${baseClass.name}")
        }
        return baseClass.cast(proxy)
    }

    companion object {
        @JvmStatic
        fun <T> forClass(clazz: Class<T>): ProxyBuilder<T> = ProxyBuilder(clazz)
    }
}
