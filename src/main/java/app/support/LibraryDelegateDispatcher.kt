package app.support

// The library parts of DelegateDispatcher (a model-file loader, a view-model factory and a spinner
// listener of other versions), moved out of the app's dispatcher. No app code creates them; this file
// stays out of the build (notes/left-out.md).

import app.viewmodel.CreationExtras
import app.viewmodel.ViewModelFactory
import app.viewmodel.ViewModelHolder
import app.fileio.FileCallback
import app.fileio.FileSlave
import app.fileio.SlaveData
import app.download.MainThreadHandler
import app.log.LogListener
import app.spinner.OnSpinnerItemSelectedListener
import app.spinner.SpinnerPositionListener
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject
import app.dialog.NineTuple
import app.dialog.Quintuple
import app.dialog.QuadTuple
import app.httplog.Logger2
import billing.callbacks.DataListener
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.google.android.gms.tasks.OnSuccessListener
import com.haibin.calendarview.CalendarView.OnMonthChangeListener
import io.reactivex.functions.Function4
import io.reactivex.functions.Function5
import io.reactivex.functions.Function9
import io.reactivex.functions.Predicate
import app.spinner.DismissListener

class LibraryDelegateDispatcher(val target: Any?, val kind: Int) : ViewModelFactory,
    OnMonthChangeListener, DataListener, Function5<Any, Any, Any, Any, Any, Quintuple<Any?, Any?, Any?, Any?, Any?>?>, Function9<Any, Any, Any, Any, Any, Any, Any, Any, Any, NineTuple<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>?>, Function4<Any, Any, Any, Any, QuadTuple<Any?, Any?, Any?, Any?>?>, Predicate<Any>, Logger2, LogListener, OnSuccessListener<Any?>, ClpProjectNoTextView.HyperLinkClick, MainThreadHandler, DismissListener, SpinnerPositionListener, OnSpinnerItemSelectedListener {

    override fun onItemSelected(p0: Any?, p1: Int, p2: Int, p3: Any?) {
        @Suppress("UNCHECKED_CAST")
        val block = target as (Int, Any?, Int, Any?) -> Unit
        // The listener gives (p0, p1, p2, p3), but the block takes p1 first, then p0, p2, p3.
        block.invoke(p1, p0, p2, p3)
    }

    override fun onFileReady(p0: File) {
        @Suppress("UNCHECKED_CAST")
        val callbackSlaves = target as ArrayList<FileSlave>
        val mapping = FileCallback.keyMapping

        // Layout: 4-byte little-endian header length, a JSON header mapping each key to its
        // dimensions, then the float data of each key in sorted key order.
        val result: HashMap<String, SlaveData>? = run {
            try {
                run {
                    val fis = FileInputStream(p0)
                    // available() is taken as the whole file length, so the buffer holds the full
                    // file.
                    val available = fis.available()
                    val dis = DataInputStream(fis)
                    val data = ByteArray(available)
                    dis.readFully(data)
                    dis.close()
                    // The file is too short for the length prefix, so no model is built and no
                    // slave is notified.
                    if (available < 4) {
                        return@run null
                    }
                    val buf = ByteBuffer.wrap(data, 0, 4)
                    buf.order(ByteOrder.LITTLE_ENDIAN)
                    val headerLen = buf.int
                    var pos = 4 + headerLen
                    // The declared header runs past the end of the file.
                    if (available < pos) {
                        return@run null
                    }
                    val headerJson = String(data, 4, headerLen, Charsets.UTF_8)
                    val json = JSONObject(headerJson)
                    val keysArray = json.names()
                    val keysLen = keysArray.length()
                    val names = Array(keysLen) { idx ->
                        keysArray.getString(idx)
                    }
                    // Slices follow sorted key order, not JSON order, so the writer must lay them
                    // out in the same order.
                    names.sort()
                    val output = HashMap<String, SlaveData>()
                    var i = 0
                    while (i < keysLen) {
                        val key = names[i]
                        val dimsArray = json.getJSONArray(key)
                        val dimsLen = dimsArray.length()
                        val dims = IntArray(dimsLen)
                        var elementCount = 1
                        var j = 0
                        while (j < dimsLen) {
                            dims[j] = dimsArray.getInt(j)
                            elementCount *= dims[j]
                            j++
                        }
                        // Each float takes four bytes, so dims [2, 3] gives 6 elements in a
                        // 24-byte slice.
                        val sliceLen = elementCount shl 2
                        val newPos = pos + sliceLen
                        // One truncated slice discards every key, not just that one.
                        if (newPos > available) {
                            return@run null
                        }
                        val tensorBuf = ByteBuffer.wrap(data, pos, sliceLen)
                        tensorBuf.order(ByteOrder.LITTLE_ENDIAN)
                        val slaveData = SlaveData(dims)
                        tensorBuf.asFloatBuffer().get(slaveData.values, 0, elementCount)
                        output[key] = slaveData
                        i++
                        pos = newPos
                    }
                    output
                }
            } catch (e: Exception) {
                null
            }
        }
        val mapped = if (result == null) {
            null
        } else run {
            val newMap = HashMap<String, SlaveData>()
            val sourceMap = mapping
            result.entries.forEach { entry ->
                var key = entry.key
                // Keys found in keyMapping are renamed and other keys are kept, but a key mapped
                // to null drops the whole result.
                if (sourceMap.containsKey(entry.key)) {
                    key = sourceMap[entry.key] ?: return@run null
                }
                newMap[key] = entry.value
            }
            newMap
        }
        val model = if (mapped == null) {
            null
        } else {
            try {
                // If the FileCallback constructor fails, this is handled like an unreadable file.
                FileCallback(mapped)
            } catch (e: Exception) {
                null
            }
        }
        if (model != null) {
            // All slaves share one model instance, and each gets it only after its own rule file
            // arrives.
            callbackSlaves.forEach { slave ->
                val ruleSlot = "${slave.name}_${slave.version}_rule"
                FileSlave.download(slave.ruleUrl, ruleSlot) { file ->
                    slave.model = model
                    slave.ruleFile = file
                    slave.notifyReady()
                }
            }
        }
    }

    /**
     * This returns the same holder on every call, whatever the extras.
     */
    override fun create(p0: CreationExtras): ViewModelHolder<Any?> {
        @Suppress("UNCHECKED_CAST")
        return target as ViewModelHolder<Any?>
    }
}
