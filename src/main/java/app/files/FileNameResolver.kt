/*
 * Resolves a lowercase file extension for a Uri. queryName runs a content resolver query, takes
 * the first row's "_display_name" column (or column 0 when that column is absent) and passes it
 * through getExtension. getDisplayName uses the Uri string's extension when that result is blank.
 * The query throws unless e.c is non-null.
 */
package app.files

import android.net.Uri
import app.rx.RxUtils
import c5.e
import java.util.Locale

object FileNameResolver {
    fun getDisplayName(uri: Uri?): String {
        if (uri == null) return ""
        var toClose = false
        var name = ""
        var error = false
        try {
            toClose = RxUtils.hasUriPermission(uri)
            name = this.queryName(uri)
        } catch (e2: Throwable) {
            error = true
            e2.message
        } finally {
            // The permission is released only when hasUriPermission returned false, or threw
            // before toClose was set.
            if (!toClose) {
                try {
                    RxUtils.releaseUriPermission(uri)
                } catch (e2: Throwable) {
                    e2.message
                }
            }
        }
        // A failed first attempt is retried once; errors of the retry propagate.
        if (error) {
            name = this.queryName(uri)
        }
        if (name.isBlank()) name = getExtension(uri.toString())
        return name
    }

    private fun queryName(uri: Uri): String {
        val context = e.c
            ?: throw RuntimeException("Must be initialized in Application : FileOperator.init(this,BuildConfig.DEBUG)")
        return context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (!cursor.moveToFirst()) return ""
                val index = cursor.getColumnIndex("_display_name")
                getExtension(cursor.getString(if (index < 0) 0 else index))
            }
            ?: ""
    }

    fun getExtension(pathOrName: String): String {
        if (pathOrName.isBlank()) return ""

        val lastDot = pathOrName.lastIndexOf('.')
        // The dot must come after the last slash. "a/b.TXT" gives "txt", but "dir.v2/file" has its
        // dot at 3 and its slash at 6, so it gives "".
        if (lastDot != -1 && lastDot > pathOrName.lastIndexOf('/')) {
            return pathOrName.substring(lastDot + 1).lowercase(Locale.getDefault())
        }

        return ""
    }
}
