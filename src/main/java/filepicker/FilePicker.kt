/*
 * Builds a document-picker request, launches it through a launcher the caller registered, and
 * later turns the returned Intent into FileSelectResults. The settings live only in the Builder,
 * which the picker keeps and reads both when opening and when handling the result, so a change
 * made to the builder after build still affects handleResult. The launcher must be set before
 * build, because build opens the chooser at once. The caller must forward its activity result to
 * handleResult or onActivityResult with the same request code. Each pick passes the count checks,
 * then per-file queries, a size check and the optional condition before it reaches the callback.
 */
package filepicker

import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

/**
 * Opens the system document picker through the caller's launcher and turns the files the user
 * picked into FileSelectResults for the callback. The caller's launcher hands the picker's result
 * back through handleResult.
 */
class FilePicker private constructor(private val builder: Builder) {

    /**
     * Holds every setting. Many properties and setters are second names that write the same
     * backing field, so setting one overwrites what another name set.
     */
    class Builder(val fragment: Fragment) {
        var requestCode: Int = 0
        var allowMultiSelect: Boolean = false
        var minCount: Int = 0
        var minCountMessage: String = ""
        var maxCount: Int = Int.MAX_VALUE
        var maxCountMessage: String = ""
        var callback: UploadCallback? = null
        var launcher: ActivityResultLauncher<Intent>? = null
        internal var mimeType: String = "*/*"
        var maxSize: Long = Long.MAX_VALUE
        var maxSizeMessage: String = ""
        var condition: FileCondition? = null

        // The names and setters the other upload screens use for the same settings.
        var startFileSelectLauncher: ActivityResultLauncher<Intent>?
            get() = launcher
            set(value) { launcher = value }
        var mediaFactoryConditions: FileCondition?
            get() = condition
            set(value) { condition = value }
        var conditions: FileCondition?
            get() = condition
            set(value) { condition = value }
        var callBack: UploadCallback?
            get() = callback
            set(value) { callback = value }
        var allowMultiple: Boolean
            get() = allowMultiSelect
            set(value) { allowMultiSelect = value }
        var minSelection: Int
            get() = minCount
            set(value) { minCount = value }
        var minMessage: String
            get() = minCountMessage
            set(value) { minCountMessage = value }
        var maxSelection: Int
            get() = maxCount
            set(value) { maxCount = value }
        var maxMessage: String
            get() = maxCountMessage
            set(value) { maxCountMessage = value }

        fun setMediaStoreType(type: String) = mimeType(type)
        fun addMimeType(type: String) = mimeType(type)
        fun setMimeType(type: String) = mimeType(type)
        fun setCode(code: Int) = apply { requestCode = code }
        fun setMultiSelect(multiple: Boolean) = apply { allowMultiSelect = multiple }
        fun setMaxCount(count: Int) = apply { minCount = count }
        fun setReachMaxCountTips(message: String) = apply { minCountMessage = message }
        fun setAllowMaxCount(count: Int) = apply { maxCount = count }
        fun setAllowMaxCountTips(message: String) = apply { maxCountMessage = message }
        fun setMaxSize(size: Long) = apply { maxSize = size }
        fun setMaxSizeTips(message: String) = apply { maxSizeMessage = message }
        fun setMediaFactory(condition: FileCondition) = apply { this.condition = condition }
        fun setFileCallBack(callback: UploadCallback) = apply { this.callback = callback }
        fun setFilesClickListener(launcher: ActivityResultLauncher<Intent>) = apply { this.launcher = launcher }

        fun mimeType(type: String) = apply { mimeType = type }

        fun setCallBack(callback: UploadCallback) = apply { this.callback = callback }

        /** Builds the picker and opens the document chooser. */
        fun build(): FilePicker = FilePicker(this).also { it.open() }
    }

    /**
     * Without a launcher nothing is launched, so no result will ever arrive.
     */
    private fun open() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = builder.mimeType
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, builder.allowMultiSelect)
        }
        builder.launcher?.launch(intent)
    }

    /** Results for another request code, or a cancelled pick (no uri), are ignored. */
    fun handleResult(requestCode: Int, data: Intent?) {
        if (requestCode != builder.requestCode || data == null) return
        val uris = mutableListOf<Uri>()
        val clipData = data.clipData
        // A multi-selection returns clip data with one item per file, while a single pick returns
        // only data.data, so both paths are read.
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) uris.add(clipData.getItemAt(i).uri)
        } else {
            data.data?.let { uris.add(it) }
        }
        if (uris.isEmpty()) return
        // With no callback nothing is reported, and toResult's content queries are skipped.
        val callback = builder.callback ?: return
        // Counts are checked before any file is queried. For example, minCount 2 with one file
        // gives onError(minCountMessage), and maxCount 3 with four files gives
        // onError(maxCountMessage).
        if (uris.size < builder.minCount) {
            callback.onError(IllegalArgumentException(builder.minCountMessage))
            return
        }
        if (uris.size > builder.maxCount) {
            callback.onError(IllegalArgumentException(builder.maxCountMessage))
            return
        }
        val results = uris.map { toResult(it) }
        // One oversized file refuses the whole pick. A provider that reports no size leaves
        // fileSize at 0, so such a file passes.
        if (results.any { it.fileSize > builder.maxSize }) {
            callback.onError(IllegalArgumentException(builder.maxSizeMessage))
            return
        }
        val condition = builder.condition
        // Unlike the checks above, the condition drops files silently instead of failing, so the
        // list passed may be empty. MediaType.of gives null for non-image types.
        callback.onSuccess(results.filter {
            condition == null || condition.isAllowed(MediaType.of(it.mimeType), it.uri ?: return@filter false)
        }.toMutableList())
    }

    fun onActivityResult(requestCode: Int, data: Intent?) = handleResult(requestCode, data)

    /**
     * requireContext throws if the fragment is not attached when the result arrives.
     */
    private fun toResult(uri: Uri): FileSelectResult {
        val resolver = builder.fragment.requireContext().contentResolver
        val result = FileSelectResult()
        result.uri = uri
        result.uriString = uri.toString()
        result.filePath = uri.path
        resolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // A missing column gives index -1 and null cells are skipped, so either field may
                // stay at its default.
                if (nameIndex >= 0 && !cursor.isNull(nameIndex)) result.fileName = cursor.getString(nameIndex)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) result.fileSize = cursor.getLong(sizeIndex)
            }
        }
        if (result.fileName == null) result.fileName = uri.lastPathSegment
        // Falls back to the extension table: "scan.TIFF" with tiff registered as IMAGE gives
        // "image/tiff", while an unregistered or missing extension leaves mimeType null.
        result.mimeType = resolver.getType(uri) ?: MediaType.mimeTypeOf(result.fileName.orEmpty())
        return result
    }

    /**
     * from, builder and create each return a new Builder, and create ignores its config argument.
     */
    companion object {
        fun from(fragment: Fragment): Builder = Builder(fragment)
        fun builder(fragment: Fragment): Builder = Builder(fragment)

        /** What the picker opens when the caller sets nothing else: the system document chooser. */
        val config: Any = Intent.ACTION_OPEN_DOCUMENT

        fun create(config: Any, fragment: Fragment): Builder = Builder(fragment)
    }
}
