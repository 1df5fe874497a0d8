/*
 * Copies downloaded streams into files or caller-supplied outputs and prints a WebView's content
 * into a file descriptor, reporting each copy outcome through DownloadResult with a localized
 * message. Printing runs as a chain: printPDFFile stores the descriptor, page ranges, adapter and
 * cache directory in this object's fields, starts the adapter and asks for layout. The layout
 * proxy's onLayoutFinished then calls onLayoutSuccess, which reads those same fields to ask for
 * the write. retrivePdf fetches a file over HTTP and hands the stream to an Observable's
 * subscriber.
 */
package com.belvavex.clp_revamp.modules.common.helper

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

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageHelper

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

import mf.Logger

import ng.Observable

import vj.ProxyBuilder

import a2.AppConfig

object DownloadAdapter {

    /**
     * Pages passed to onWrite; printPDFFile sets this to all pages before layout starts, and the
     * layout callback reads it later.
     */
    lateinit var ranges: Array<PageRange>
    private var printAdapter: PrintDocumentAdapter? = null;
    /**
     * Target of the print write; printPDFFile must set it before onLayoutSuccess runs, because
     * onWrite writes into it.
     */
    var descriptor: ParcelFileDescriptor? = null;
    /**
     * Parent of the proxy cache directory; printPDFFile takes it from context.filesDir and both
     * callbacks reuse it.
     */
    private var dexCacheFile: File? = null

    /**
     * These are compared with the name of the method invoked on a proxied callback, so they must
     * match the platform callback method names exactly.
     */
    private const val ON_LAYOUT_FINISHED_METHOD_NAME = "onLayoutFinished";
    private const val ON_WRITE_FINISHED_METHOD_NAME = "onWriteFinished";

    /**
     * An empty parentPath reports failure with an empty path; a null input does nothing, and the
     * callback is never invoked.
     */
    fun downloadFile(parentPath: String, fileName: String, input: InputStream?, downloadResult: DownloadResult) {
        if (parentPath.isEmpty()) {
            downloadResult.download(false, LanguageHelper.getString(R.string.eeusApplicationUploadmessagethree), "")
        } else {
            val file = File(parentPath, fileName)
            if (input != null) writeStreamToFile(input, file, downloadResult)
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1, then reports success with a null path,
     * since the destination is the caller's stream. Both streams are closed here whatever the
     * outcome; a null input skips everything, including the callback.
     */
    fun downloadFile(input: InputStream?, output: OutputStream, downloadResult: DownloadResult) {
        input?.let {
            try {
                val buffer = ByteArray(4096)
                var readLength = it.read(buffer)

                while (readLength >= 0) {
                    output.write(buffer, 0, readLength)
                    readLength = it.read(buffer)
                }
                output.flush()
                downloadResult.download(true, LanguageHelper.getString(R.string.eeusApplicationUploadmessagetwo), null)
            } catch (fnf: FileNotFoundException) {
                // FileNotFoundException is caught before IOException because it is a subclass;
                // reversing the order would send it to the generic message.
                fnf.printStackTrace()
                downloadResult.download(false, LanguageHelper.getString(R.string.eeusApplicationUploadmessagesix), "")
            } catch (ioe: IOException) {
                ioe.printStackTrace()
                downloadResult.download(false, LanguageHelper.getString(R.string.eeusApplicationUploadmessagethree), "")
            } finally {
                try {
                    it.close()
                    output.close()
                } catch (ioe: IOException) {
                    ioe.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns a buffered stream only for status 200; any other status disconnects and throws
     * IOException. On success the connection stays open, and the caller must close the returned
     * stream.
     */
    @Throws(IOException::class)
    private fun loadPdf(filePath: String): InputStream {
        val partialUrl: URL = URL(filePath)
        val urlConnection: HttpURLConnection = partialUrl.openConnection() as HttpURLConnection
        if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
          return BufferedInputStream(urlConnection.getInputStream())
        } else {
            urlConnection.disconnect()
            throw IOException("Load File failed")
        }

    }

    private fun writeStreamToFile(inputStream: InputStream, outputFile: File, downloadResult: DownloadResult) {
        try {
            // use closes the file stream even when a read or write throws; the success callback
            // gets the file's path only after the whole copy completes.
            FileOutputStream(outputFile).use { out ->
                val buffer = ByteArray(4096)
                var readLength = inputStream.read(buffer)

                while (readLength >= 0) {
                    out.write(buffer, 0, readLength)
                    readLength = inputStream.read(buffer)
                }
                // Flush to ensure everything is written
                out.flush()
                out.close()
            }
            downloadResult.download(true, LanguageHelper.getString(R.string.eeusApplicationUploadmessagetwo), outputFile.path)
        } catch (fnf: FileNotFoundException) {
            fnf.printStackTrace()
            downloadResult.download(false, LanguageHelper.getString(R.string.eeusApplicationUploadmessagesix), "")
        } catch (ioe: IOException) {
            ioe.printStackTrace()
            downloadResult.download(false, LanguageHelper.getString(R.string.eeusApplicationUploadmessagethree), "")
        } finally {
            // Closing in finally releases the input on success and on both failure paths.
            try {
                //Close the stream
                inputStream.close()
            } catch (ioe: IOException) {
                ioe.printStackTrace()
            }
        }
    }

    /**
     * Runs from the layout proxy once layout finishes, and asks for the write using the ranges,
     * descriptor and adapter that printPDFFile stored.
     */
    private fun onLayoutSuccess(context: Context) {
        // Only onWriteFinished counts as success; any other callback method, such as a failure or
        // cancellation, shows the failure toast. Returning null suits the callbacks' void methods.
        val writeListener = InvocationHandler { _, method, _ ->
            if (method.name == ON_WRITE_FINISHED_METHOD_NAME) {
                Toast.makeText(context, LanguageHelper.getString(R.string.eeusApplicationUploadmessagetwo), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, LanguageHelper.getString(R.string.eeusApplicationUploadmessagethree), Toast.LENGTH_SHORT).show()
            }
            null
        }

        val WriteCallback = getWriteResultCallback(writeListener, dexCacheFile?.absoluteFile)
        printAdapter?.onWrite(ranges, descriptor, CancellationSignal(), WriteCallback)
    }

    // Builds a proxy callback whose calls are forwarded to the given handler
    @SuppressLint("NewApi")
    fun getLayoutResultCallback(invocationHandler: InvocationHandler, dexCacheDir: File?): PrintDocumentAdapter.LayoutResultCallback {
        val builder = ProxyBuilder(PrintDocumentAdapter.LayoutResultCallback::class.java)
        // The proxy cache goes in a subdirectory named v1 under dexCacheDir; with a null
        // dexCacheDir, File treats it as the relative path v1. The result of mkdir is ignored, so
        // an existing directory is reused.
        val cache: File = File(dexCacheDir, "v" + Integer.toString(1))
        builder.setCacheDir(cache)
        cache.mkdir()
        builder.setHandler(invocationHandler)
        return builder.build() as PrintDocumentAdapter.LayoutResultCallback
    }

    // Builds a proxy callback whose calls are forwarded to the given handler
    @SuppressLint("NewApi")
    fun getWriteResultCallback(invocationHandler: InvocationHandler, dexCacheDir: File?): PrintDocumentAdapter.WriteResultCallback {
        val builder = ProxyBuilder(PrintDocumentAdapter.WriteResultCallback::class.java)
        // Uses the same v1 subdirectory as the layout callback, so both proxies share one cache
        // location.
        val cache: File = File(dexCacheDir, "v" + Integer.toString(1))
        builder.setCacheDir(cache)
        cache.mkdir()
        builder.setHandler(invocationHandler)
        return builder.build() as PrintDocumentAdapter.WriteResultCallback
    }

    /**
     * Entry point for printing; it must run before either callback fires, because the callbacks
     * read the fields it sets.
     */
    fun printPDFFile(webView: WebView, descriptor: ParcelFileDescriptor, context: Context) {
        dexCacheFile = context.filesDir
        // If filesDir is missing and cannot be created, the user sees a toast, but printing still
        // goes on.
        if (dexCacheFile == null || !dexCacheFile!!.exists()) {
            if (dexCacheFile?.mkdir() != true) {
                Toast.makeText(context, LanguageHelper.getString(R.string.eeusApplicationUploadmessagefour), Toast.LENGTH_SHORT).show()
            }
        }

        try {
            this.descriptor = descriptor
            val builder = PrintAttributes.Builder()
            builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            builder.setResolution(PrintAttributes.Resolution("id", "print", 300, 300))
            builder.setColorMode(2)
            builder.setMinMargins(PrintAttributes.Margins.NO_MARGINS)
            val printAttrs = builder.build()

            // Every page is written; onLayoutSuccess passes this array to onWrite.
            ranges = arrayOf(PageRange.ALL_PAGES)

            printAdapter = webView.createPrintDocumentAdapter(LanguageHelper.getString(R.string.app_name))
            // onStart comes before onLayout, and the layout must finish before the adapter can
            // write.
            printAdapter?.onStart()

            // Only onLayoutFinished goes on to the write; failure or cancellation callbacks are
            // ignored, so neither a write nor a toast follows.
            val layoutInvoker = InvocationHandler { _, method, _ ->
                if (method.name == ON_LAYOUT_FINISHED_METHOD_NAME) {
                    onLayoutSuccess(context)
                }
                null
            }

            // The same attributes serve as both old and new layout, and the fresh
            // CancellationSignal is never cancelled here.
            printAdapter?.onLayout(printAttrs,
                    printAttrs,
                    CancellationSignal(),
                    getLayoutResultCallback(layoutInvoker, dexCacheFile?.absoluteFile),
                    Bundle())
        } catch (e: IOException) {
            // Errors are only logged, and only in debug builds; the user gets no message.
            val message = e.message.toString()
            if (AppConfig.isDebug) {
                Logger.log(message)
            }
        }
    }

    /**
     * Emits the stream from loadPdf and then completes; a failed connection or non-200 status
     * becomes onError carrying the IOException.
     */
    fun retrivePdf(filePath: String): Observable<InputStream?> {
        return Observable.create { emitter ->
            try {
                val inputStream = loadPdf(filePath)
                emitter.onNext(inputStream)
                emitter.onComplete()
            } catch (e: IOException) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Gets each copy outcome: filePath is the written file's path on file success, null on stream
     * success, and empty on failure.
     */
    interface DownloadResult {
        fun download(isSuccess: Boolean, message: String, filePath: String?)
    }
}
