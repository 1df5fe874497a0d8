package filepicker

/**
 * Media kinds and the file extensions that count as each. FilePicker uses them to give a file a
 * MIME type when its provider reports none (a ".tiff" registered as IMAGE becomes "image/tiff").
 */
enum class MediaType(val mimePrefix: String) {
    IMAGE("image");

    val extensions: MutableSet<String> = mutableSetOf()

    companion object {
        fun addExtensions(type: MediaType, extensions: Array<String>) {
            extensions.forEach { type.extensions.add(it.lowercase()) }
        }

        fun addExtensions(type: MediaType, extension: String) = addExtensions(type, arrayOf(extension))
        fun addExtension(type: MediaType, extension: String) = addExtensions(type, arrayOf(extension))
        fun registerExtensions(type: MediaType, extension: String) = addExtensions(type, arrayOf(extension))
        fun buildAllowedMediaTypes(type: MediaType, extensions: Array<String>) = addExtensions(type, extensions)
        fun buildAllowedMediaType(type: MediaType, extension: String) = addExtensions(type, arrayOf(extension))

        /** The kind of a file by its MIME type: IMAGE for image types, else null. */
        fun of(mimeType: String?): MediaType? = values().firstOrNull { mimeType?.startsWith(it.mimePrefix + "/") == true }

        fun mimeTypeOf(fileName: String): String? {
            val extension = fileName.substringAfterLast('.', "").lowercase()
            if (extension.isEmpty()) return null
            return values().firstOrNull { extension in it.extensions }?.let { "${it.mimePrefix}/$extension" }
        }
    }
}
