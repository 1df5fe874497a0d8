package filepicker

import android.net.Uri
import android.webkit.MimeTypeMap
import com.belvavex.clp_revamp.language.LocaleManager

/**
 * The upload screens' file rule (shrunk into the kind switches app.media.MediaFactoryDefaults kinds 2/6 and
 * app.services.DeviceServices kind 18, all alike): files that are no image pass; an image needs a non-blank
 * path and must not be a GIF.
 */
class NoGifImageCondition(val kind: Int = 0, unused: Byte = 0) : FileCondition {
    override fun isAllowed(type: MediaType?, uri: Uri): Boolean {
        if (type != MediaType.IMAGE) return true
        if (uri.path.isNullOrBlank()) return false
        val mimeType = mimeTypeOf(uri)
        return !(mimeType.isNotBlank() && mimeType.contains("image/gif"))
    }

    private fun mimeTypeOf(uri: Uri): String =
        LocaleManager.appContext?.contentResolver?.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
            ?: ""
}
