/*
 * Provides a form row that lets the user pick one file from the camera, the photo library or a
 * document browser, copies it into the app cache and checks its size and format before handing it
 * to the caller. bind() must run first: it stores the fragment and dispose bag, registers the
 * result launchers and wires the button to a chooser dialog. Every source ends in the same chain:
 * checkFileSelectValidation, then createFileModel copies the file, then checkFileModelValidation,
 * then selected is set and the caller's callback runs. pickerCallback, pendingCameraAction and the
 * camera URIs hold state from launching an intent until its result returns. setProgress and
 * setError drive the progress bar, the button's enabled state and the trailing icon throughout.
 */
package com.belvavex.clp_revamp.modules.common.components

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.checkFileFormatValid
import com.belvavex.clp_revamp.modules.common.checkFileSizeValid
import com.belvavex.clp_revamp.modules.common.toNonNull
import com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.login.components.UploadFileAlertView
import app.dialog.AlertAction
import app.dialog.ImageAlertFactory
import filepicker.FilePicker
import filepicker.FileSelectResult
import filepicker.MediaType
import filepicker.UploadCallback
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.UUID
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import app.ui.binding.ProgressTermsBinding

/**
 * The context is kept as a private property because content resolver, cache and files directories,
 * toasts and FileProvider URIs are all resolved through it.
 */
class UploadFileView @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout
     * as soon as it is constructed.
     */
    private val _binding =
        ProgressTermsBinding.inflate(LayoutInflater.from(context), this, true)
    val binding: ProgressTermsBinding
        get() = _binding

    /**
     * Compared with index when the camera button is tapped: a row whose index equals this value
     * records video, and any other row takes a photo.
     */
    private val videoType = 5
    // replaces "%3A%" in the label text
    private var placeholder = ""

    /**
     * Remembers which capture to start once the camera permission request returns granted.
     */
    enum class CameraAction {
        IMAGE,
        VIDEO
    }

    /// the document format, default is [DOC_FORMAT]
    var format = DOC_FORMAT
    /// the document size limitation, default is [DEFAULT_SIZE]
    var size: Long = DEFAULT_SIZE.toLong()
    /// the item index, only displayed above 0
    var index = 0
        set(value) {
            // Values of 0 or less leave the stored index unchanged and hide the footer text; for
            // example, 3 shows "3.".
            if (value > 0) {
                field = value
                binding.footerText.text = "%d.".format(value)
            } else {
                binding.footerText.visibility = GONE
            }
        }
    /**
     * Copied into the FilePicker built for the browse option; when it is 1005, the size and format
     * checks show file_format_error_msg2 instead of file_format_error_msg.
     */
    var requestCode = 1000
    /**
     * fragment, disposeBag and the launchers below are lateinit, so calling a picker flow before
     * bind() throws UninitializedPropertyAccessException.
     */
    private lateinit var fragment: Fragment
    private lateinit var disposeBag: CompositeDisposable
    /**
     * Only the browse option assigns this, so obtainResult does nothing until the user has chosen
     * browse at least once.
     */
    private var mFileSelector: FilePicker? = null
    /**
     * Set just before the library, photo or video flow launches; the launcher results read it when
     * they arrive, so the most recent flow's callback receives the file.
     */
    private var pickerCallback: ((FileModel) -> Unit)? = null
    private var pendingCameraAction: CameraAction = CameraAction.IMAGE
    /**
     * Stored before the camera starts because TakePicture reports only success, not the URI it
     * wrote to.
     */
    private var currentCameraImageUri: Uri? = null
    private var currentCameraVideoUri: Uri? = null

    private lateinit var pickVisualMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var legacyPhotoPickerLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var takePictureLauncher: ActivityResultLauncher<Uri>
    private lateinit var captureVideoLauncher: ActivityResultLauncher<Intent>
    private lateinit var requestCameraPermissionLauncher: ActivityResultLauncher<String>

    /**
     * sizeString is formatted from the originally selected size, not from the cached copy; url
     * defaults to empty and is not filled in by this class.
     */
    data class FileModel(
        val index: Int,
        val name: String? = "",
        val file: File,
        val sizeString: String,
        var url: String = ""
    )

    /**
     * The last file that passed both checks; bind() validates it again to restore the row's state.
     */
    var selected: FileModel? = null
    // region TEXT FIELD

    /**
     * this creates the label from a formatted string;
     * without link texts the part before '(' is shown bold,
     * otherwise the link texts are shown as hyperlinks
     *
     * @param fullContext the label string
     * @param linkTexts the [String] array in the label string
     * @param termsColor the underline color
     * @param call the callback of clicks on strings
     */
    fun setLabel(
        fullContext: String,
        linkTexts: Array<String> = arrayOf(),
        @ColorRes termsColor: Int = R.color.green2,
        call: ((tag: String) -> Unit) = {}
    ) {
        // With no link texts the label goes through setBoldLabelText, which also substitutes the
        // placeholder; the hyperlink path is given fullContext unchanged.
        if (linkTexts.isEmpty()) setBoldLabelText(
            fullContext,
            binding.titleLabel,
        ) else binding.titleLabel.applyHyperLink(
            fullContext, linkTexts, termsColor, call
        )
    }

    /**
     * set the text will be display on the action button
     * @param buttonText the text
     */
    fun setButton(buttonText: String) {
        binding.actionButton.text = buttonText
    }

    /**
     * Must be called before setLabel, because the substitution happens only while the label is
     * being built.
     */
    fun setPlaceholder(placeholderString: String) {
        placeholder = placeholderString
    }

    /**
     * Also fills in the row: the file name, and a size in decimal megabytes, e.g. 2,500,000 bytes
     * / 1000 / 1000 gives "2.50MB", shown only if the size check passes. setProgress(-1) hides the
     * bar and enables the button first, so a failure leaves the button usable for another try.
     */
    private fun checkFileSelectValidation(result: FileSelectResult): Boolean {
        val fileName = getFileNameByURI(result.uri)
        val fileSize = "%.2fMB".format(result.size / 1000.0 / 1000.0)
        binding.footerLayout.visibility = VISIBLE
        setButtonEnable(false)
        binding.bodyText.text = fileName
        binding.fileSize.text = fileSize
        binding.fileSize.visibility =
            if (checkFileSizeValid(result, size)) VISIBLE else
                GONE
        // hide ProgressBar
        setProgress(-1)

        // check file size
        if (!checkFileSizeValid(
                result,
                size,
            )
        ) return setErrorAndReturn(
            LanguageStrings.getString(if (requestCode == 1005) R.string.file_format_error_msg2 else R.string.file_format_error_msg)
        )

        // The display name is stored on the result before the format check, which is given this
        // same result.
        result.name = fileName

        // check file format
        if (!checkFileFormatValid(
                result,
                format,
            )
        ) return setErrorAndReturn(
            LanguageStrings.getString(if (requestCode == 1005) R.string.file_format_error_msg2 else R.string.file_format_error_msg)
        )

        // clean error message
        setError(null)
        // On success the bar goes indeterminate and the button stays disabled while
        // createFileModel copies the file.
        setProgress(null)
        return true
    }

    /**
     * Shows the error and re-enables the button so the user can pick again; returning false lets
     * callers write "return setErrorAndReturn(...)".
     */
    private fun setErrorAndReturn(errorMessage: String): Boolean {
        setError(errorMessage)
        setButtonEnable(true)
        return false
    }

    /**
     * Repeats the size and format checks on the cached File copy instead of the picker result, and
     * refreshes the row's name and size text from the model.
     */
    private fun checkFileModelValidation(model: FileModel): Boolean {
        binding.footerLayout.visibility = VISIBLE
        setButtonEnable(false)
        binding.bodyText.text = model.name
        binding.fileSize.text = model.sizeString
        // hide ProgressBar
        setProgress(-1)

        // check file size
        if (!checkFileSizeValid(
                model.file, size
            )
        ) return setErrorAndReturn(
            LanguageStrings.getString(R.string.file_format_error_msg)
        )
        // check file format
        if (!checkFileFormatValid(
                model.file,
                format
            )
        ) return setErrorAndReturn(
            LanguageStrings.getString(if (requestCode == 1005) R.string.file_format_error_msg2 else R.string.file_format_error_msg)
        )
        // clean error message
        setProgress(null)
        // Clearing the error also swaps the trailing icon to the success drawable.
        setError(null)
        return true
    }

    /**
     * Shows indeterminate progress, then streams the URI's content into the cache directory under
     * "<index>.<name>", e.g. index 2 and "scan.pdf" give "2.scan.pdf"; the outcome reaches result.
     * If openInputStream returns null, the mapper returns null, which RxJava turns into an error
     * that hides the bar through doOnError.
     */
    private fun createCacheFileByURI(uri: Uri, result: DownloadAdapter.DownloadResult) {
        Observable.just(1).doOnNext {
            setProgress(null)
        }.flatMap {
            val inputStream = context.contentResolver.openInputStream(uri)
            val fileName = getFileNameByURI(uri)
            inputStream?.let { stream ->
                DownloadAdapter.downloadFile(
                    context.cacheDir.absolutePath,
                    "$index.$fileName",
                    stream,
                    result
                )
                Observable.just(Unit).applySchedulers()
            }
        }.doOnError {
            // The subscription's own handlers are empty, so this hide is the only visible reaction
            // to an error in the stream.
            setProgress(-1)
        }.subscribe({ }, { }).addTo(disposeBag)
    }

    /**
     * Does nothing when the result has no URI; otherwise the cached path returned by the copy
     * becomes the FileModel's file.
     */
    private fun createFileModel(
        result: FileSelectResult,
        call: ((FileModel) -> Unit)
    ) {
        result.uri?.let { uri ->
            createCacheFileByURI(uri) { success: Boolean, errorMessage: String?, url: String? ->
                if (success) {
                    val file = File(url.toNonNull())
                    val fileSize = "%.2fMB".format(result.size / 1000.0 / 1000.0)
                    call.invoke(
                        FileModel(
                            index, file.name,
                            file, fileSize
                        )
                    )
                } else {
                    // On a failed copy the bar is hidden, the button re-enabled, and the copier's
                    // message is shown as a long toast.
                    setProgress(-1)
                    Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Adds "tiff" as an image extension before building, matching its presence in DOC_FORMAT.
     */
    private fun createFileSelector(
        call: ((FileModel) -> Unit),
        result: ActivityResultLauncher<Intent>
    ): FilePicker {
        // tiff files count as images
        MediaType.addExtensions(MediaType.IMAGE, arrayOf("tiff"))
        val fileSelectorBuilder = FilePicker.from(fragment).apply {
            requestCode = this@UploadFileView.requestCode
            mimeType("*/*")
            // Only the first returned file is used; it goes through the same two-step validation
            // as the other sources before selected is set and call runs.
            setCallBack(object : UploadCallback {
                override fun onError(e: Throwable?) {
                    Toast.makeText(context, e?.message.toString(), Toast.LENGTH_LONG).show()
                }

                override fun onSuccess(results: MutableList<FileSelectResult>?) {
                    results?.let { resultUnwrap ->
                        if (resultUnwrap.isNotEmpty()) {
                            val firstItem = resultUnwrap.first()
                            if (checkFileSelectValidation(firstItem)) {
                                createFileModel(firstItem) {
                                    if (checkFileModelValidation(it)) {
                                        selected = it
                                        call.invoke(it)
                                    }
                                }
                            }
                        }
                    }
                }
            })
            // The caller's launcher is handed to the picker; obtainResult later forwards results
            // to the picker returned here.
            launcher = result
        }
        return fileSelectorBuilder.build()
    }

    /**
     * A null URI gives an empty string. Otherwise a random "cache_<uuid>" default is replaced by
     * the DISPLAY_NAME from the resolver, keeping only the text after the last '/', e.g.
     * "docs/report.pdf" becomes "report.pdf".
     */
    private fun getFileNameByURI(uri: Uri?): String {
        uri ?: return ""
        var name = "cache_${UUID.randomUUID()}"
        context.contentResolver.query(uri, null, null, null, null)?.let { cursor ->
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws if the provider has no DISPLAY_NAME column; for
                // several rows the last row wins.
                name = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                    .orEmpty()
                    .substringAfterLast('/')
            }
            cursor.close()
        }
        // A null display name becomes "" through orEmpty, so it falls back to the URI's last path
        // segment, or to a fresh random name.
        if (name.isBlank()) {
            name = uri.lastPathSegment?.substringAfterLast('/') ?: "cache_${UUID.randomUUID()}"
        }
        return name
    }

    /**
     * Turns a URI from the library or the camera into a FileSelectResult so those sources share
     * the browse path's validation. The name set here is later replaced by
     * checkFileSelectValidation.
     */
    private fun handlePickedUri(uri: Uri, call: ((FileModel) -> Unit)) {
        val result = FileSelectResult().apply {
            this.uri = uri
            name = uri.toString()
            mimeType = context.contentResolver.getType(uri)
        }
        // The size is read from the SIZE column only when the column exists and is non-null;
        // otherwise the result keeps its default size.
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.SIZE)
            if (cursor.moveToFirst() && index >= 0 && !cursor.isNull(index)) {
                result.size = cursor.getLong(index)
            }
        }
        selectFilesCallBack(listOf(result), call)
    }

    /**
     * The isInitialized guards register each launcher only once, even when bind() is called again.
     * AndroidX requires registerForActivityResult before the fragment reaches STARTED, so bind()
     * must run early in the fragment's lifecycle.
     */
    private fun initPickersIfNeeded() {
        if (!::pickVisualMediaLauncher.isInitialized) {
            pickVisualMediaLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.PickVisualMedia()
            ) { uri ->
                uri?.let { safeUri -> pickerCallback?.let { call -> handlePickedUri(safeUri, call) } }
            }
        }
        if (!::legacyPhotoPickerLauncher.isInitialized) {
            legacyPhotoPickerLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.OpenDocument()
            ) { uri ->
                uri?.let { safeUri -> pickerCallback?.let { call -> handlePickedUri(safeUri, call) } }
            }
        }
        // A cancelled or failed capture reports false and is ignored, leaving the row as it was.
        if (!::takePictureLauncher.isInitialized) {
            takePictureLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.TakePicture()
            ) { success ->
                if (success) {
                    currentCameraImageUri?.let { uri ->
                        pickerCallback?.let { call -> handlePickedUri(uri, call) }
                    }
                }
            }
        }
        if (!::captureVideoLauncher.isInitialized) {
            captureVideoLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // The returned data URI is preferred, with the URI passed as EXTRA_OUTPUT as
                    // the fallback.
                    val uri = result.data?.data ?: currentCameraVideoUri
                    uri?.let { safeUri -> pickerCallback?.let { call -> handlePickedUri(safeUri, call) } }
                }
            }
        }
        // After a grant, the capture recorded in pendingCameraAction is started; a denial shows
        // the dialog pointing to app settings.
        if (!::requestCameraPermissionLauncher.isInitialized) {
            requestCameraPermissionLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { granted ->
                if (granted) {
                    when (pendingCameraAction) {
                        CameraAction.IMAGE -> launchCameraCapture()
                        CameraAction.VIDEO -> launchVideoCapture()
                    }
                } else {
                    showPermissionDialog("Camera")
                }
            }
        }
    }

    /**
     * getUriForFile needs a provider with authority "<package>.fileprovider" declared in the
     * manifest and covering filesDir, otherwise it throws IllegalArgumentException. The
     * millisecond timestamp gives each capture its own file.
     */
    private fun launchCameraCapture() {
        val imageFile = File(context.filesDir, "upload_file_${System.currentTimeMillis()}.jpg")
        val uri: Uri? = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", imageFile)
        currentCameraImageUri = uri
        uri?.let { takePictureLauncher.launch(it) }
    }

    private fun launchVideoCapture() {
        val videoFile = File(context.filesDir, "upload_video_${System.currentTimeMillis()}.mp4")
        currentCameraVideoUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", videoFile)
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
            // EXTRA_DURATION_LIMIT is in seconds, so recordings are capped at one minute.
            putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60)
            currentCameraVideoUri?.let { putExtra(MediaStore.EXTRA_OUTPUT, it) }
        }
        captureVideoLauncher.launch(intent)
    }
    /**
     * Sets the dialog's static fragmentManager to this fragment's child manager before showing it;
     * every button passes the caller's call through to the chosen flow.
     */
    private fun selectDocument(
        result: ActivityResultLauncher<Intent>,
        call: ((FileModel) -> Unit) = { },
    ) {
        // open file type selecting

        UploadFileAlertView().also {
            UploadFileAlertView.fragmentManager =
                fragment.childFragmentManager
            it.setCameraButtonMethod { _, _ ->
                if (index == videoType) takeVideo(call = call) else takeLocalPicture(call = call)
            }
            it.setPhotoButtonMethod { _, _ ->
                // photo or video from the library
                takeLocalPhotoLibrary(call)
            }
            // This only builds the FilePicker and stores it so obtainResult can reach it.
            it.setBrowseButtonMethod { _, _ ->
                // document
                mFileSelector = createFileSelector(call, result)
            }
            it.showDialog()
        }
    }

    /**
     * A null list is ignored, but first() throws on an empty list; handlePickedUri always passes
     * exactly one item.
     */
    private fun selectFilesCallBack(
        results: List<FileSelectResult>?,
        call: ((FileModel) -> Unit)
    ) {
        results?.let { resultUnwrap ->
            val firstItem = resultUnwrap.first()
            if (checkFileSelectValidation(firstItem)) {
                createFileModel(firstItem) {
                    if (checkFileModelValidation(it)) {
                        selected = it
                        call.invoke(it)
                    }
                }
            }
        }
    }

    /**
     * Replaces "%3A%" with placeholder, then bolds the text before the first '(' but not its last
     * character, e.g. "Name (optional)" bolds "Name" and leaves the space. Labels without '(' are
     * shown plain.
     */
    private fun setBoldLabelText(fullContext: String, textView: TextView, isAllBold: Boolean = false) {
        var labelText = fullContext
        val builder = SpannableStringBuilder()
        if (labelText.contains("%3A%"))
            labelText = labelText.replace("%3A%", placeholder)
        val leftBracket = labelText.indexOf('(')
        if (isAllBold) {
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                labelText.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        } else if (leftBracket != -1) {
            val leadingText = labelText.substring(0, leftBracket)
            val startIndex = if (leadingText.length - 1 < 0) 0 else leadingText.length - 1
            builder.append(leadingText)
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                startIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            val tailText = labelText.substring(leftBracket)
            builder.append(tailText)
        } else {
            builder.append(labelText)
        }
        textView.text = builder
    }

    /**
     * All button state goes through here, so setProgress and the validation methods decide when
     * the user may pick again.
     */
    private fun setButtonEnable(enable: Boolean) {
        binding.actionButton.isEnabled = enable
    }

    /**
     * Glide loads the icon tied to this view's lifecycle; a message shows titleText with the error
     * icon, and null hides it and shows the success icon.
     */
    private fun setError(error: String?) {
        if (error != null) {
            binding.titleText.text = error
            binding.titleText.visibility = VISIBLE
            Glide.with(this)
                .load(R.drawable.ic_error)
                .into(binding.trailIcon)
        } else {
            binding.titleText.visibility = GONE
            Glide.with(this)
                .load(R.drawable.ic_success)
                .into(binding.trailIcon)
        }
    }

    /**
     * Set the progress to be displayed, or hide it.
     *
     * @param progress The progress to set. If `null`, the progress bar will be set to indeterminate mode and the button disabled.
     *                 If the progress is less than 0, the progress bar will be hidden and the button enabled.
     *                 Otherwise, the progress will be set with an optional maximum value.
     * @param max The maximum value for the progress bar. Default is 100.
     */
    fun setProgress(progress: Int? = null, max: Int = 100) {
        // For example, setProgress(40) shows 40 of 100 and keeps the button disabled, while
        // setProgress(100) enables it because progress equals max.
        when {
            progress == null -> {
                binding.progressBar.visibility = VISIBLE
                binding.progressBar.isIndeterminate = true
                setButtonEnable(false)
            }
            progress < 0 -> {
                binding.progressBar.visibility = GONE
                setButtonEnable(true)
            }
            else -> {
                binding.progressBar.visibility = VISIBLE
                binding.progressBar.isIndeterminate = false
                binding.progressBar.max = max
                binding.progressBar.progress = progress
                setButtonEnable(progress == max)
            }
        }
    }

    /**
     * Only the positive action (id 0) opens this app's system settings page; the subscription
     * joins disposeBag so it is disposed with the caller's other work.
     */
    private fun showPermissionDialog(imageSource: String) {
        ImageAlertFactory.create(
            fragment.requireActivity(),
            imageSource,
            AlertAction.PositiveAction(LanguageStrings.getString(R.string.permission_dialog_confirm), 0),
            AlertAction.NegativeAction(LanguageStrings.getString(R.string.permission_dialog_cancel), 1)
        ).subscribe {
            if (it == 0) {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", context.packageName, null)
                    fragment.startActivity(this)
                }
            }
        }.addTo(disposeBag)
    }

    /**
     * Uses the system photo picker when available, otherwise OpenDocument limited to image and
     * video MIME types.
     */
    private fun takeLocalPhotoLibrary(call: (FileModel) -> Unit) {
        pickerCallback = call
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)) {
            pickVisualMediaLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
            )
        } else {
            legacyPhotoPickerLauncher.launch(arrayOf("image/*", "video/*"))
        }
    }

    /**
     * Records IMAGE before any permission request so the permission callback starts the photo
     * capture rather than video.
     */
    private fun takeLocalPicture(call: (FileModel) -> Unit = { }) {
        pickerCallback = call
        pendingCameraAction = CameraAction.IMAGE
        val cameraPermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA)
        if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
            launchCameraCapture()
        } else {
            requestCameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
        }
    }

    /**
     * Records VIDEO before any permission request so the permission callback starts video capture.
     */
    private fun takeVideo(call: (FileModel) -> Unit = { }) {
        pickerCallback = call
        pendingCameraAction = CameraAction.VIDEO
        val cameraPermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA)
        if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
            launchVideoCapture()
        } else {
            requestCameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
        }
    }

    // end region

    fun bind(
        fragment: Fragment,
        disposeBag: CompositeDisposable,
        result: ActivityResultLauncher<Intent>,
        call: (FileModel) -> Unit = { _ -> },
        cancel: () -> Unit = {},
    ) {
        // Must run before any picker flow, since the launchers and dialog depend on these lateinit
        // fields.
        this.fragment = fragment
        this.disposeBag = disposeBag
        initPickersIfNeeded()
        binding.footerLayout.visibility = GONE
        binding.actionButton.setOnClickListener {
            selectDocument(
                result,
                call
            )
        }
        // The lead icon clears the row and re-enables the button but keeps selected, so a later
        // bind() still restores the earlier file.
        binding.leadIcon.setOnClickListener {
            binding.footerLayout.visibility = GONE
            setButtonEnable(true)
            cancel.invoke()
        }

        // restore the previously selected file
        selected?.let { fileModel ->
            checkFileModelValidation(fileModel)
            // The restored file is revalidated, leaving the bar indeterminate; after 1000 ms
            // setProgress(100) fills the bar and enables the button.
            ClpUtils.waiting(1000L) {
                setProgress(100)
            }
        }
    }

    /**
     * Only the document browser's results are forwarded; resultCode is not passed on.
     */
    fun obtainResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        mFileSelector?.handleResult(requestCode, intent)
    }

    companion object {
        /** The lead icon's click (bind): hides the file row, re-enables the button and runs the caller's cancel. */
        @JvmStatic
        fun onCancelClick(view: UploadFileView, cancel: () -> Unit, clicked: android.view.View) {
            view.binding.footerLayout.visibility = android.view.View.GONE
            view.setButtonEnable(true)
            cancel.invoke()
        }

        /// 10 mb
        const val DEFAULT_SIZE = 10485760

        /**
         * The default value of format; "tiff" matches the extension added to MediaType.IMAGE in
         * createFileSelector.
         */
        val DOC_FORMAT = arrayOf(
            "jpg",
            "jpeg",
            "png",
            "tiff",
            "pdf"
        )
        /**
         * An alternative extension set that callers can assign to format, for example for the
         * video row.
         */
        val VIDEO_FORMAT = arrayOf(
            "mp4",
            "mov",
            "avi",
            "mpeg"
        )
    }
}
