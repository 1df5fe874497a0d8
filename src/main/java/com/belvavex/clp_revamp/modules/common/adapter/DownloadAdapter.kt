/*
 * Saves web content as a PDF through the Android print framework and copies downloaded bytes to a
 * file or stream. printPDFFile stores the descriptor, page ranges and print adapter on this shared
 * object and starts layout. The proxied layout callback then calls onLayoutSuccess, which reads
 * that same state to start the write. A second print started before the first finishes therefore
 * replaces the state the first one still needs. retrivePdf wraps an HTTP fetch in an Observable,
 * and both downloadFile overloads copy in 4 KB chunks and report through DownloadResult.
 */
package com.belvavex.clp_revamp.modules.common.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.webkit.WebView
import android.widget.Toast
import com.android.dx.stock.ProxyBuilder
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import config.DebugConfig
import io.reactivex.Observable
import app.log.Logger2 as Logger
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationHandler
import java.net.HttpURLConnection
import java.net.URL

object DownloadAdapter {

    /**
     * Set by printPDFFile and read later by onLayoutSuccess when the layout callback fires.
     */
    var descriptor: ParcelFileDescriptor? = null
    /**
     * Assigned in printPDFFile before layout starts, so it is already set when onLayoutSuccess
     * reads it.
     */
    lateinit var ranges: Array<PageRange>
    private var printAdapter: PrintDocumentAdapter? = null
    /**
     * Directory where ProxyBuilder writes the generated callback classes, taken from the app's
     * files directory.
     */
    private var dexCacheFile: File? = null

    private const val ON_LAYOUT_FINISHED_METHOD_NAME = "onLayoutFinished"
    private const val ON_WRITE_FINISHED_METHOD_NAME = "onWriteFinished"


    // The result callbacks are abstract classes, so they are proxied at runtime with a dex cache under dexCacheDir.
    @SuppressLint("NewApi")
    @Throws(IOException::class)
    fun getLayoutResultCallback(invocationHandler: InvocationHandler, dexCacheDir: File?): PrintDocumentAdapter.LayoutResultCallback {
        // ProxyBuilder generates a subclass at runtime that routes every callback method to
        // invocationHandler, passing the Method so the handler can branch on its name. build
        // throws IOException if the class cannot be generated.
        val builder = ProxyBuilder.forClass(PrintDocumentAdapter.LayoutResultCallback::class.java)
            .dexCache(dexCacheDir)
            .handler(invocationHandler)

        return builder.build()
    }

    @SuppressLint("NewApi")
    @Throws(IOException::class)
    fun getWriteResultCallback(invocationHandler: InvocationHandler, dexCacheDir: File?): PrintDocumentAdapter.WriteResultCallback {
        val builder = ProxyBuilder.forClass(PrintDocumentAdapter.WriteResultCallback::class.java)
            .dexCache(dexCacheDir)
            .handler(invocationHandler)

        return builder.build()
    }

    fun printPDFFile(webView: WebView, descriptor: ParcelFileDescriptor, context: Context) {

        dexCacheFile = context.filesDir
        // When the directory is missing, one mkdir is attempted, and failure only shows a toast
        // before printing goes on.
        if (dexCacheFile == null || !dexCacheFile!!.exists()) {
            if (dexCacheFile?.mkdir() != true) {
                Toast.makeText(context, LanguageStrings.getString(R.string.error_ProxyBuilder), Toast.LENGTH_SHORT)
                    .show()
            }
        }

        try {
            this.descriptor = descriptor
            // The same A4, 300 by 300 dpi, colour, marginless attributes are passed to onLayout as
            // both the old and the new attributes.
            val attributes = PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(PrintAttributes.Resolution("id", Context.PRINT_SERVICE, 300, 300))
                .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build()

            ranges = arrayOf(PageRange.ALL_PAGES)

            printAdapter = webView.createPrintDocumentAdapter(LanguageStrings.getString(R.string.clp_short_name))

            // The print framework expects onStart before onLayout, and onLayout before onWrite.
            printAdapter?.onStart()
            // Writing starts once the layout callback reports that the layout is finished.
            printAdapter?.onLayout(
                attributes, attributes, CancellationSignal(),
                getLayoutResultCallback(InvocationHandler { _, method, _ ->
                    if (method.name == ON_LAYOUT_FINISHED_METHOD_NAME) {
                        // Only onLayoutFinished leads on to writing, so onLayoutFailed or
                        // onLayoutCancelled ends the print silently with no toast.
                        onLayoutSuccess(context)
                    }
                    // Returning null suits the callback methods, which return void.
                    null
                }, dexCacheFile?.absoluteFile), Bundle()
            )
        } catch (e: IOException) {
            // An IOException from building the proxy is only logged, and only in debug builds.
            val error = e.message.toString()
            if (DebugConfig.isDebug) {
                Logger.log(error)
            }
        }
    }

    fun retrivePdf(filePath: String): Observable<InputStream> {
        // Emits exactly one stream and completes, or emits an error. The fetch runs on the
        // subscribing thread, so a network call needs a background scheduler.
        return Observable.create<InputStream> { emitter ->
            try {
                emitter.onNext(loadPdf(filePath))
                emitter.onComplete()
            } catch (e: IOException) {
                emitter.onError(e)
            }
        }
    }

    private fun loadPdf(filePath: String): InputStream {
        // Load the pdf as input stream from url.
        return URL(filePath).openConnection().run{
            // A URL that is not HTTP or HTTPS fails this cast with ClassCastException rather than
            // IOException.
            this as HttpURLConnection
            // Reading responseCode sends the request. Any status other than 200 closes the
            // connection and fails the load.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                disconnect()
                throw IOException("Load File failed")
            }
            // The connection stays open behind this stream, and the downloadFile methods close the
            // stream after copying.
            BufferedInputStream(inputStream)
        }
    }

    private fun onLayoutSuccess(context: Context) {
        // Reads onWriteFinished as success. Every other callback method routed here, such as
        // onWriteFailed or onWriteCancelled, shows the failure toast.
        val writeResultCallback = getWriteResultCallback(InvocationHandler { _, method, _ ->
            if (method.name == ON_WRITE_FINISHED_METHOD_NAME) {
                Toast.makeText(context, LanguageStrings.getString(R.string.downloadSuccessful), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, LanguageStrings.getString(R.string.downloadFailed), Toast.LENGTH_SHORT).show()
            }
            null
        }, dexCacheFile?.absoluteFile)
        printAdapter?.onWrite(
            ranges, descriptor, CancellationSignal(),
            writeResultCallback
        )
    }

    fun downloadFile(parentPath: String, fileName: String, input: InputStream?, downloadResult: DownloadResult) {

        // An empty parentPath reports failure with an empty path. A null input returns without
        // calling downloadResult at all.
        if (parentPath.isEmpty()) {
            downloadResult.download(false, LanguageStrings.getString(R.string.downloadFailed), "")
            return
        }

        val file = File(parentPath, fileName)
        input?.also {
            writeStreamToFile(it, file, downloadResult)
        }
    }

    /**
     * Copies to a caller-supplied stream, so success reports a null path. A null input does
     * nothing, and in that case the output stream is not closed.
     */
    fun downloadFile(input: InputStream?, output: OutputStream, downloadResult: DownloadResult) {
        input?.let {  inputStream ->
            val bufferSize = 1024 * 4
            val bytes = ByteArray(bufferSize)
            try {
                while (true) {
                    // read returns -1 at end of stream, which ends the loop. A read of 0 bytes
                    // writes nothing and loops again.
                    val length: Int = inputStream.read(bytes)
                    if (length < 0){
                        break
                    }
                    output.write(bytes, 0, length)
                }
                output.flush()
                downloadResult.download(true, LanguageStrings.getString(R.string.downloadSuccessful), null)
            } catch (fnf: FileNotFoundException) {
                fnf.printStackTrace()
                downloadResult.download(false, LanguageStrings.getString(R.string.downloadNotFound), "")
            } catch (e: IOException) {
                e.printStackTrace()
                downloadResult.download(false, LanguageStrings.getString(R.string.downloadFailed), "")
            } finally {
                // Both streams are closed whatever the outcome, so the caller must not reuse them.
                try {
                    inputStream.close()
                    output.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun writeStreamToFile(inputStream: InputStream, file: File, downloadResult: DownloadResult) {

        try {
            // FileOutputStream throws FileNotFoundException when the file cannot be created, for
            // example when the parent directory is missing. That case is reported with the
            // downloadNotFound message.
            FileOutputStream(file).use { outputStream ->
                val bufferSize = 1024 * 4
                val bytes = ByteArray(bufferSize)
                while (true) {
                    val length: Int = inputStream.read(bytes)
                    if (length < 0){
                        break
                    }
                    outputStream.write(bytes, 0, length)
                }
                outputStream.flush()
                outputStream.close()
            }
            // Success is reported only after the output stream has been closed, so the file at
            // file.path is complete.
            downloadResult.download(true, LanguageStrings.getString(R.string.downloadSuccessful), file.path)
        } catch (fnf: FileNotFoundException) {
            fnf.printStackTrace()
            downloadResult.download(false, LanguageStrings.getString(R.string.downloadNotFound), "")
        } catch (e: IOException) {
            e.printStackTrace()
            downloadResult.download(false, LanguageStrings.getString(R.string.downloadFailed), "")
        } finally {
            try {
                // The input stream is consumed and closed on success and on failure alike.
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * As a fun interface, a lambda can be passed. filePath is the written file's path on file
     * success, null on stream success and an empty string on failure.
     */
    fun interface DownloadResult {
        fun download(isSuccess: Boolean, message: String, filePath: String?)
    }
}
