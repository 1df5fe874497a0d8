/*
 * Writes an HTTP response body to a new PDF file in the app's external downloads directory and
 * returns that file. FileOperator must be initialised first, or save throws.
 */
package app.ui.listeners

import okhttp3.ResponseBody as ResponseBodyWrapper
import android.os.Environment
import files.FileOperator
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Date

class PdfDownloadTask(response: ResponseBodyWrapper?) {

    private val response: ResponseBodyWrapper? = response

    /** Save the response body to a downloads file and return it. */
    fun save(): File {
        val inputStream: InputStream?

        val context = FileOperator.context
            ?: throw RuntimeException("Must be initialized in Application : FileOperator.init(this,BuildConfig.DEBUG)")
        // The name is clp_ followed by the current epoch milliseconds and .pdf, so a save in each
        // new millisecond makes a new file.
        val file = File(
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            "clp_${Date().time}$PDF_EXTENSION"
        )
        inputStream = response?.byteStream()
        val outputStream = FileOutputStream(file)

        // With a null response, FileOutputStream has already created the file, so an empty file is
        // returned.
        if (inputStream != null) {
            inputStream.use {
                outputStream.use {
                    inputStream.copyTo(outputStream, 4096)
                    outputStream.flush()
                }
            }
        }

        inputStream?.close()
        outputStream.close()

        return file
    }

    companion object {
        private const val PDF_EXTENSION = ".pdf"
    }
}
