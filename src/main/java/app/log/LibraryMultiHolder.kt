package app.log

// The library parts of MultiHolder (messenger, preference, lock, download and log holders of the
// measurement, installation-id and image libraries), moved out of the app's binding holder. No app
// code creates these kinds; this file stays out of the build (notes/left-out.md).

import A9.U_2
import A9.d0_2
import A9.o_2
import A9.p_2
import A9.z_2
import I.m_2
import O.D_2
import O.r_2
import Z6.l_2
import a8.S_2
import a8.j
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import androidx.collection.ArrayMap
import b0.h_2
import com.adobe.marketing.mobile.EventHistoryResultHandler
import com.google.android.gms.internal.gtm.zznl
import com.google.android.gms.internal.measurement.Z_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import app.core.C0_2
import app.core.T_2
import app.core.q0_2
import kotlin.jvm.internal.Ref
import app.log.a_2
import org.json.JSONException
import org.json.JSONObject
import app.measurement.l0_2
import app.measurement.n1_2
import app.measurement.y0_2
import t.k_2
import logging.ExtensionLogger
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R

class LibraryMultiHolder : A9.e, A9.f, j, com.bumptech.glide.load.data.d, J.g_2, r_2, Z6.d, EventHistoryResultHandler, x3_2, y0_2, k_2, ViewBinding {

    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(kind: Int, z1: Boolean) {
        this.kind = kind
    }

    constructor(secondary: Any?, primary: Any?, kind: Int, z1: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    constructor(primary: String) {
        this.kind = 24
        this.primary = primary
    }

    constructor(secondary: n1_2) {
        this.kind = 23
        this.secondary = secondary
    }

    /**
     * Accepts only the two messenger descriptors and sets exactly one slot. Any other descriptor
     * is logged and rejected with RemoteException.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        this.kind = 11
        val descriptor = binder.interfaceDescriptor
        if ("android.os.IMessenger" == descriptor) {
            primary = Messenger(binder)
            secondary = null
        } else {
            if ("com.google.android.gms.iid.IMessengerCompat" == descriptor) {
                secondary = R4.g_2(binder)
                primary = null
            } else {
                Log.w(
                    "MessengerIpcClient",
                    "Invalid interface descriptor: $descriptor"
                )
                throw RemoteException()
            }
        }
    }

    constructor(primary: Any?) {
        this.kind = 12
        this.primary = primary
        this.secondary = ArrayList<String>()
    }

    constructor(secondary: C0_2) {
        this.kind = 19
        this.secondary = secondary
        this.primary = T_2(secondary.a.mainLooper, N6.c_2(this, 5))
    }

    /**
     * Kinds 4, 6 and 7 get their own slot types. Every other kind gets a per-thread tag and a
     * listener list, as used by logFormatted and logToListeners.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            6 -> {
                primary = I.g_2<m_2, Any?>(null)
                secondary = HashMap<Any?, Any?>()
            }
            7 -> {
                primary = HashMap<Any?, Any?>()
                secondary = J.e(0)
            }
            else -> {
                primary = ThreadLocal<String>()
                secondary = ArrayList<a_2>()
            }
        }
    }

    constructor(store: W5.e) {
        this.kind = 14
        this.primary = store.v("com.adobe.edge.identity")
        this.secondary = store.v("visitorIDServiceDataStore")
    }

    constructor(primary: ExecutorService) {
        this.kind = 16
        this.secondary = ArrayMap<Any?, Any?>()
        this.primary = primary
    }

    companion object {
        @JvmStatic
        fun createCrossProcessLock(ctx: Context): MultiHolder? {
            var lock: FileLock? = null
            var channel: FileChannel? = null
            val error: Throwable = try {
                //obtain the file
                val folderName = "generatefid.lock"
                val file = File(ctx.filesDir, folderName)
                val openedChannel = RandomAccessFile(file, "rw").channel
                channel = openedChannel

                //now get the lock
                lock = openedChannel.lock()
                // The returned kind 9 holder owns both the channel and the lock, and
                // releaseFileLock must be called to free them.
                return MultiHolder(9, openedChannel, lock)
            } catch (ex: IOException) {
                ex
            } catch (ex: OverlappingFileLockException) {
                ex
            } catch (ex: Error) {
                ex
            }
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error)
            if (lock != null) {
                try {
                    lock.release()
                } catch (ignored: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (ignored: IOException) {
                }
            }
            return null
        }

    }

    /**
     * Each put commits synchronously straight away. A failed commit is only logged, so callers are
     * not told.
     */
    fun putLongPref(value: Long, key: String) {
        (secondary as SharedPreferences.Editor).putLong(key, value)
        commitPrefs()
    }

    fun putMapPref(key: String, value: HashMap<*, *>) {
        try {
            // JSONObject(Map) throws NullPointerException for a null key. It is caught here, so
            // nothing is written in that case.
            val jsonObject = JSONObject(value)
            (secondary as SharedPreferences.Editor).putString(key, jsonObject.toString())
            commitPrefs()
        } catch (e: NullPointerException) {
            ExtensionLogger.error("Services", "f", "Map contains null key.")
        }
    }

    fun putStringPref(key: String, value: String) {
        (secondary as SharedPreferences.Editor).putString(key, value)
        commitPrefs()
    }

    fun commitPrefs() {
        if (!(secondary as SharedPreferences.Editor).commit()) {
            ExtensionLogger.error("Services", "f", "Android SharedPreference unable to commit the persisted data")
        }
    }

    fun getMap(): Map<*, *> {
        return secondary as HashMap<*, *>
    }

    @Throws(IOException::class)
    fun openStream(url: String): InputStream {
        // The connection is stored before responseCode is read, so closeConnection can still
        // disconnect if reading the response throws.
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.readTimeout = 20000
        connection.connectTimeout = 20000
        primary = connection
        val responseCode: Int = connection.responseCode
        // Only 200 yields a stream. 404 becomes FileNotFoundException, 503 becomes zznl, and any
        // other code becomes a plain IOException.
        if (responseCode == 200) {
            val inputStream = connection.inputStream
            secondary = inputStream
            return inputStream
        } else {
            val message = "Bad response: $responseCode"
            if (responseCode == 404) {
                throw FileNotFoundException(message)
            }
            if (responseCode == 503) {
                throw zznl(message)
            }
            throw IOException(message)
        }
    }

    /**
     * The result is stored before countDown, so a thread returning from await on the latch sees
     * the value.
     */
    override fun a(value: Any?) {
        val result = value as Int
        (primary as Ref.IntRef).element = result
        (secondary as CountDownLatch).countDown()
    }

    /**
     * Without an executor the call is returned unwrapped and callbacks run wherever the call
     * delivers them.
     */
    override fun adapt(call: A9.c_2<*>): Any {
        val executor = secondary as Executor?
        return if (executor != null) p_2(executor, call) else call
    }

    /**
     * A stored exception is rethrown even on success, but the bitmap is still handed to the
     * listener first.
     */
    override fun b(result: Bitmap?, listener: I.d) {
        val exception = (secondary as b0.f).b
        if (exception != null) {
            if (result != null) {
                listener.b(result)
            }
            throw exception
        }
    }

    override fun c(
        packageName: String?,
        eventType: String?,
        eventArgs: Bundle?,
        timestamp: Long
    ) {
        try {
            val interceptor = primary as Z_2
            interceptor.i(packageName, eventType, eventArgs, timestamp)
        } catch (e: RemoteException) {
            val measurement = (secondary as AppMeasurementDynamiteService).a
            if (measurement != null) {
                val logger = measurement.i
                l0_2.k(logger)
                logger.i.b(e, "Event interceptor threw exception")
            }
        }
    }

    /**
     * Callbacks for a load that is no longer the generator's current one, compared by identity,
     * are ignored.
     */
    override fun d(e: Exception) {
        val generator = secondary as H.K_2
        val loadData = primary as L.z_2<*>
        val current = generator.f
        if (current != null && current === loadData) {
            val originalKey = generator.g
            val fetcher = loadData.c
            val dataSource = fetcher.c()
            generator.b.a(originalKey, e, fetcher, dataSource)
        }
    }

    override fun e() {
        val pool = primary as D_2
        synchronized(pool) {
            pool.c = pool.a.size
        }
    }

    /**
     * A parse failure goes to onFailure and never to onResponse. Exceptions thrown by either
     * callback are caught and printed so they do not escape.
     */
    override fun f(rawResponse: S_2) {
        val callback = primary as A9.f
        val call = secondary as z_2<*>
        val response: U_2<*> = try {
            call.d(rawResponse)
        } catch (t: Throwable) {
            d0_2.o(t)
            try {
                callback.onFailure(call, t)
            } catch (inner: Throwable) {
                d0_2.o(inner)
                inner.printStackTrace()
            }
            return
        }
        try {
            callback.onResponse(call, response)
        } catch (t: Throwable) {
            d0_2.o(t)
            t.printStackTrace()
        }
    }

    @Throws(JSONException::class)
    override fun g(): String {
        val builder = StringBuilder()
        // One line per item, each followed by a newline; an empty list gives an empty string.
        for (item in (secondary as b7.d).a as ArrayList<b7.a_2>) {
            builder.append((primary as c7.c_2).b(item))
            builder.append('\n')
        }
        return builder.toString()
    }

    override fun h(): File {
        return File(primary as String, secondary as String)
    }

    override fun i(data: Any?) {
        val generator = secondary as H.K_2
        val loadData = primary as L.z_2<*>
        val current = generator.f
        if (current != null && current === loadData) {
            val diskCacheStrategy = generator.a.p
            // Data is handed on through generator.e only when it is non-null and the cache
            // strategy accepts its source. Otherwise it goes straight to the callback.
            if (data != null && diskCacheStrategy.c(loadData.c.c())) {
                generator.e = data
                generator.b.l()
            } else {
                val sourceKey = loadData.a
                val fetcher = loadData.c
                val dataSource = fetcher.c()
                val originalKey = generator.g
                generator.b.c(sourceKey, data, fetcher, dataSource, originalKey)
            }
        }
    }

    override fun j(url: URL, headers: HashMap<*, *>) {
        // Logging only runs at level 2 or below. The headers are copied first, so the caller's map
        // is never altered.
        if (f7.a_2.a <= 2) {
            f7.a_2.e("Calling $url...")
            // The api key and tickets are masked before the headers are logged.
            val maskedHeaders = HashMap<Any?, Any?>(headers)
            val apiKey = maskedHeaders["apikey"] as String?
            if (apiKey != null) {
                val builder = StringBuilder()
                val matcher = l_2.d.matcher(apiKey)
                var index = 0
                // Each match is replaced by "-***" plus its first group, while text between
                // matches is kept.
                while (matcher.find()) {
                    builder.append(apiKey.substring(index, matcher.start()))
                    builder.append("-***")
                    builder.append(matcher.group(1))
                    index = matcher.end()
                }
                if (index < apiKey.length) {
                    builder.append(apiKey.substring(index))
                }
                maskedHeaders["apikey"] = builder.toString()
            }
            val tickets = maskedHeaders["Tickets"] as String?
            if (tickets != null) {
                maskedHeaders["Tickets"] = l_2.c.matcher(tickets).replaceAll(":***")
            }
            f7.a_2.e("Headers: $maskedHeaders")
        }
    }

    fun add(value: Any?, name: String) {
        (secondary as ArrayList<String>).add("$name=$value")
    }

    /**
     * Both slots may be null. A failed stream close is logged and disconnect still runs.
     */
    fun closeConnection() {
        val connection = primary as HttpURLConnection?
        try {
            val inputStream: InputStream? = secondary as InputStream?
            inputStream?.close()
        } catch (e: IOException) {
            q0_2.a("HttpUrlConnectionNetworkClient: Error when closing http input stream: ${e.message}", e)
        }
        connection?.disconnect()
    }

    /**
     * Both callbacks are posted to the executor rather than run on the calling thread.
     */
    override fun onFailure(call: A9.c_2<*>?, throwable: Throwable?) {
        (secondary as p_2<*>).a.execute(o_2(this, primary as A9.f, throwable, 1))
    }

    override fun onFailure(err: IOException) {
        try {
            (primary as A9.f).onFailure(secondary as z_2<*>, err)
        } catch (t: Throwable) {
            d0_2.o(t)
            t.printStackTrace()
        }
    }

    override fun onResponse(call: A9.c_2<*>?, response: U_2<*>?) {
        (secondary as p_2<*>).a.execute(o_2(this, primary as A9.f, response, 0))
    }

    /**
     * Looks up or creates the entry for key and moves it to the head, even when it holds no
     * values. Returns the most recently added value, or null if there is none.
     */
    fun pollFromList(key: m_2): Any? {
        val entries = secondary as HashMap<m_2, I.g_2<m_2, Any?>>
        var entry = entries[key]
        if (entry == null) {
            entry = I.g_2(key)
            entries[key] = entry
        } else {
            key.a()
        }
        // Move the entry to the head of the list.
        val previous = entry.d
        previous.c = entry.c
        entry.c.d = previous
        val head = primary as I.g_2<m_2, Any?>
        entry.d = head
        entry.c = head.c
        entry.c.d = entry
        entry.d.c = entry
        val list = entry.b
        val length: Int = list?.size ?: 0
        return if (length > 0) entry.b.removeAt(length - 1) else null
    }

    /**
     * Returns null when nothing is stored or the JSON cannot be parsed. Keys whose value cannot be
     * read as a string are skipped and the rest are kept.
     */
    fun getStringMap(key: String): HashMap<String, String>? {
        val preferences = primary as SharedPreferences
        var stringMap: HashMap<String, String>? = null
        val value = preferences.getString(key, null)
        val map = HashMap<String, String>()
        if (value == null) {
            return null
        }
        try {
            val jsonObject = JSONObject(value)
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val jsonObjKey = iterator.next()
                try {
                    map[jsonObjKey] = jsonObject.getString(jsonObjKey)
                } catch (e: JSONException) {
                    ExtensionLogger.error("Services", "f", "Unable to convert jsonObject key $jsonObjKey into map, ${e.localizedMessage}")
                }
            }
            stringMap = map
        } catch (e: Exception) {
            ExtensionLogger.error("Services", "f", "Failed to convert [$value] to String Map, ${e.localizedMessage}")
        }
        return stringMap
    }

    @Synchronized
    fun logFormatted(level: Int, e: Exception?, format: String, vararg args: Any?) {
        val localTag = primary as ThreadLocal<String>
        // The thread's tag applies to one message only: it is read and then cleared.
        val tag: String? = localTag.get()
        if (tag != null) {
            localTag.remove()
        }
        // Formatting happens only when args are given, so a '%' in a plain message is left as is.
        val message = if (args.isNotEmpty()) String.format(format, *args) else format
        logToListeners(level, tag, message, e)
    }

    override fun responseType(): Type? {
        return primary as Type?
    }

    /**
     * Appends the stack trace of [throwable] to the message and passes it to every enabled listener.
     *
     * @param logLevel the log level code
     * @param tag     the log tag
     * @param message the message to log
     * @param throwable the throwable that will be logged
     */
    @Synchronized
    fun logToListeners(
        logLevel: Int,
        tag: String?,
        message: String?,
        throwable: Exception?
    ) {
        var message = message
        if (throwable != null && message != null) {
            message = message + " : " + u3.a_2.l(throwable)
        }
        if (throwable != null && message == null) {
            message = u3.a_2.l(throwable)
        }
        // Null or empty messages are replaced with a placeholder, and only listeners whose a() is
        // true receive the message.
        if (message == null || message.length == 0) {
            message = "Empty/NULL log message"
        }
        for (listener in secondary as ArrayList<a_2>) {
            if (listener.a()) {
                listener.b(logLevel, tag, message)
            }
        }
    }

    /**
     * A new key is linked at the tail, just before the head, so evictOldest reaches it first.
     * Values are appended to the entry's list.
     */
    fun addToList(key: m_2, value: Any?) {
        val entries = secondary as HashMap<m_2, I.g_2<m_2, Any?>>
        var entry = entries[key]
        if (entry == null) {
            entry = I.g_2(key)
            // Link the new entry at the tail of the list.
            entry.d = entry
            val head = primary as I.g_2<m_2, Any?>
            entry.d = head.d
            entry.c = head
            head.d = entry
            entry.d.c = entry
            entries[key] = entry
        } else {
            key.a()
        }
        if (entry.b == null) {
            entry.b = ArrayList()
        }
        entry.b.add(value)
    }

    override fun toString(): String {
        when (kind) {
            6 -> {
                // Output looks like "GroupedLinkedMap( {k1:2}, {k2:0} )", where each number is the
                // size of that key's value list, and the trailing ", " is trimmed.
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = primary as I.g_2<m_2, Any?>
                var current = head.c
                var hasEntries = false
                while (current != head) {
                    builder.append('{')
                    builder.append(current.a)
                    builder.append(':')
                    val values = current.b
                    builder.append(values?.size ?: 0)
                    builder.append("}, ")
                    current = current.c
                    hasEntries = true
                }
                if (hasEntries) {
                    builder.delete(builder.length - 2, builder.length)
                }
                return builder.append(" )").toString()
            }
            12 -> {
                // Output is the class name of primary plus the pairs from add; for example, add(1,
                // "a") and add(2, "b") give "Name{a=1, b=2}".
                val builder = StringBuilder(100)
                builder.append(primary!!.javaClass.simpleName)
                builder.append('{')
                val values = secondary as ArrayList<String>
                val size = values.size
                for (i in 0 until size) {
                    builder.append(values[i])
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Decrements the waiting-thread count and throws if the lock is not held. At zero the lock is
     * removed from the map and returned to a pool capped at 10 entries.
     */
    fun release(safeKey: String) {
        val writeLock: J.d = synchronized(this) {
            val value = (primary as HashMap<String, J.d>)[safeKey]
            h_2.c(value, "Argument must not be null")
            val lock = value as J.d
            val interestedThreads = lock.b
            if (interestedThreads < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: $safeKey, interestedThreads: ${lock.b}"
                )
            }
            lock.b = interestedThreads - 1
            if (lock.b == 0) {
                val removed = (primary as HashMap<String, J.d>).remove(safeKey)
                if (removed!! != lock) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: $lock, but actually removed: $removed, safeKey: $safeKey"
                    )
                }
                val pool = secondary as J.e
                synchronized(pool.a) {
                    if (pool.a.size < 10) {
                        pool.a.offer(removed)
                    }
                }
            }
            lock
        }
        // Unlocking happens after leaving the monitor on this, so the map bookkeeping stays
        // consistent before other threads proceed.
        writeLock.a.unlock()
    }

    fun releaseFileLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    fun removePref(key: String) {
        (secondary as SharedPreferences.Editor).remove(key)
        commitPrefs()
        return
    }

    /**
     * Walks from the tail and returns the last value of the first entry that still has one. Empty
     * entries are unlinked, removed from the map and their key passed to a(). Returns null once
     * only the head remains.
     */
    fun evictOldest(): Any? {
        val head = primary as I.g_2<m_2, Any?>
        var last = head.d
        while (true) {
            if (last == head) {
                return null
            }
            var result: Any? = null
            val list = last.b
            val length: Int = if (list != null) list.size else 0
            if (length > 0) {
                result = last.b.removeAt(length - 1)
            }
            if (result != null) {
                return result
            }

            // Remove the entry from the linked list.
            val previous = last.d
            previous.c = last.c
            last.c.d = previous
            val key: m_2 = last.a
            (secondary as HashMap<m_2, I.g_2<m_2, Any?>>).remove(key)
            key.a()
            last = last.d
        }
    }

    /**
     * If the store is null, this logs and writes nothing. Null props remove the stored key instead
     * of writing an empty value.
     */
    fun writeIdentityProperties(props: com.adobe.marketing.mobile.edge.identity.h_2?) {
        val store = primary as MultiHolder?
        if (store == null) {
            ExtensionLogger.warning("EdgeIdentity", "IdentityStorageManager", "EdgeIdentity named collection is null. Unable to write identity properties to persistence.")
            return
        }
        if (props == null) {
            ExtensionLogger.debug("EdgeIdentity", "IdentityStorageManager", "Identity Properties are null, removing them from persistence.")
            store.removePref("identity.properties")
            return
        }
        store.putStringPref("identity.properties", JSONObject(props.g(false)).toString())
    }

    fun putBooleanPref(key: String, value: Boolean) {
        (secondary as SharedPreferences.Editor).putBoolean(key, value)
        commitPrefs()
    }
}
