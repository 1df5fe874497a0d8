// Stand-in for dexmaker's ProxyBuilder (com.android.dx.stock), which generates subclasses at run time. Not served here.
package com.android.dx.stock

import android.print.PageRange
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/**
 * Builds a proxy of [type] whose methods go to the handler. Interfaces use java.lang.reflect.Proxy;
 * of abstract classes, the two print result callbacks the app proxies are subclassed here.
 */
class ProxyBuilder<T> private constructor(private val type: Class<T>) {
    private var handler: InvocationHandler? = null
    var dexCache: File? = null
        private set

    fun dexCache(dir: File?): ProxyBuilder<T> = apply { dexCache = dir }

    fun handler(handler: InvocationHandler): ProxyBuilder<T> = apply { this.handler = handler }

    fun build(): T {
        val h = handler ?: throw IllegalArgumentException("handler == null")
        @Suppress("UNCHECKED_CAST")
        return when {
            type.isInterface -> Proxy.newProxyInstance(type.classLoader, arrayOf(type), h) as T
            type == PrintDocumentAdapter.LayoutResultCallback::class.java -> object : PrintDocumentAdapter.LayoutResultCallback() {
                override fun onLayoutFinished(info: PrintDocumentInfo?, changed: Boolean) { call(h, this, "onLayoutFinished", info, changed) }
                override fun onLayoutFailed(error: CharSequence?) { call(h, this, "onLayoutFailed", error) }
                override fun onLayoutCancelled() { call(h, this, "onLayoutCancelled") }
            } as T
            type == PrintDocumentAdapter.WriteResultCallback::class.java -> object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFinished(pages: Array<out PageRange>?) { call(h, this, "onWriteFinished", pages) }
                override fun onWriteFailed(error: CharSequence?) { call(h, this, "onWriteFailed", error) }
                override fun onWriteCancelled() { call(h, this, "onWriteCancelled") }
            } as T
            else -> throw UnsupportedOperationException("no proxy for ${type.name}")
        }
    }

    private fun call(h: InvocationHandler, proxy: Any, name: String, vararg args: Any?) {
        val method = type.methods.first { it.name == name }
        h.invoke(proxy, method, arrayOf(*args))
    }

    companion object {
        @JvmStatic
        fun <T> forClass(type: Class<T>): ProxyBuilder<T> = ProxyBuilder(type)
    }
}
