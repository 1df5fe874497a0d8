package filepicker

import android.net.Uri

/** One file picked by FilePicker. */
class FileSelectResult {
    var uri: Uri? = null
    var uriString: String? = null
    var fileName: String? = null
    var filePath: String? = null
    var mimeType: String? = null
    var fileSize: Long = 0

    // The names some callers use for the same two fields.
    var name: String?
        get() = fileName
        set(value) { fileName = value }
    var size: Long
        get() = fileSize
        set(value) { fileSize = value }
}
