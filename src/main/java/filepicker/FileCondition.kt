package filepicker

import android.net.Uri

/** A rule a picked file must pass before FilePicker hands it to the callback. type is null for files that are no image. */
fun interface FileCondition {
    fun isAllowed(type: MediaType?, uri: Uri): Boolean
}
