/*
 * Extends WebChromeClient so that a hosting FragmentActivity can serve web file inputs,
 * geolocation prompts and new-window requests. attach must run first: it stores the activity and
 * registers two activity-result launchers, one for camera capture and one for the system file
 * picker. onShowFileChooser keeps the page's ValueCallback in a field and shows a dialog of
 * capture and pick options. The matching result handler later passes the chosen URIs to that
 * callback and clears the field. Camera and location permissions are requested through the
 * activity, and its answer returns through the listener to onPermissionResult, which resumes the
 * camera or answers the saved geolocation callback.
 */
package com.belvavex.clp_revamp.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.dorrinor.WebViewActivity as BaseActivity
import app.webview.CardBinding
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class BaseWebChromeClientExt: WebChromeClient() {

    companion object {
        private const val REQUEST_CAMERA = 1
        private const val REQUEST_GPS = 3
        private const val OPEN_IN_BROWSER_DOMAIN = "general.openinbrowser"
        private const val URL_PARAMETER = "url"
        private const val DATA_PARAMETER = "data"
        private const val ANY_TYPE = "*/*"
        private const val IMAGE_TYPE = "image"
        private const val IMAGE_TYPE_PREFIX = "image-"
        private const val JPG_TYPE_SUFFIX = ".jpg"
        private const val VIDEO_TYPE = "video"
        private const val VIDEO_TYPE_PREFIX = "video-"
        private const val MP4_TYPE_SUFFIX = ".mp4"
        const val TEMP_FILE_PREFIX = "temp"
        private const val FILE_PROVIDER = "fileprovider"
        private const val UPLOAD_FILE_TITLE = "Upload file:"
        const val TAKE_PHOTO = "Take a photo…"
        const val TAKE_VIDEO = "Record a video…"
        const val CHOOSE_FILE = "Choose an existing file…"
        const val CANCEL = "Cancel"
        /**
         * Offered to the picker when the page's input gives no usable accept types.
         */
        private val DEFAULT_MIME_TYPES = arrayOf("image/*", "video/*", "audio/*")
    }
    /**
     * Null until attach runs; permission checks then report false, and startPhotoPickerIntent
     * needs it set.
     */
    var activity: FragmentActivity? = null
    private var outputFileUri: Uri? = null
    private var capturedFile: File? = null
    /**
     * The capture action remembered while camera permission is being asked, so onPermissionResult
     * can replay it after a grant.
     */
    private var intentTypeAfterPermissionGranted: String? = null
    private var startCameraForResult: ActivityResultLauncher<Intent>? = null
    private var startFileForResult: ActivityResultLauncher<Intent>? = null
    /**
     * Forwards the request code and grant results to onPermissionResult and always returns false;
     * it is installed on the activity just before each permission request.
     */
    private val listener: CardBinding = CardBinding { requestCode, _, grantResults ->
        onPermissionResult(requestCode, grantResults)
        false
    }
    /**
     * At most one pending page callback; both result handlers answer it and then set it back to
     * null.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * The geolocation callback and origin are held only while the location permission dialog is
     * open, and are cleared once answered.
     */
    private var mGpsCallback: GeolocationPermissions.Callback? = null
    private var mGpsOrigin: String? = null

    /**
     * Must be called while the activity can still register result launchers; it also drops any
     * pending state left from an earlier activity.
     */
    fun attach(activity: FragmentActivity) {
        this.activity = activity
        registerCameraActivity(activity)
        registerFileActivity(activity)
        filePathCallback = null
        outputFileUri = null
        capturedFile = null
        intentTypeAfterPermissionGranted = null
    }

    /**
     * Handles only URLs whose host equals OPEN_IN_BROWSER_DOMAIN and that carry a data query
     * parameter; getQueryParameter decodes that value, which is then opened with ACTION_VIEW.
     * Every other URL, or a failed launch, returns false.
     */
    private fun processImageUrl(urlString: String, context: Context): Boolean {
        val uri = Uri.parse(urlString)
        val domain = uri.host
        val data = uri.getQueryParameter(DATA_PARAMETER)

        return if (domain == OPEN_IN_BROWSER_DOMAIN && null != data) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data))
                context.startActivity(intent)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else false
    }

    /**
     * Opens the link passed in the "data" query parameter of an open-in-browser URL.
     */
    private fun processData(data: String, context: Context): Boolean {
        val uri =
            Uri.parse(data)
        val domain: String? = uri.host
        val scheme: String? =
            uri.getQueryParameter(DATA_PARAMETER)
        // Both a matching host and a present data parameter are needed; the value read into scheme
        // is the link that is launched.
        return if (OPEN_IN_BROWSER_DOMAIN != domain || scheme == null) {
            false
        } else try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(scheme)
            )
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * urlString starts with http
     */
    private fun processImageHttp(urlString: String, context: Context): Boolean {
        // startActivity throws when no app can handle the URI; the exception is caught and false
        // is returned instead of crashing.
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(urlString)
            )
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Reports false when no activity is attached, so the camera path then asks for permission.
     */
    private fun permissionsGranted(): Boolean {
        val activity = activity
        return activity != null && ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun permissionsGpsGranted(): Boolean {
        val activity = activity
        return activity != null && ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * An empty accept list counts as accepting everything, so both capture options appear for a
     * plain file input.
     */
    private fun acceptsImages(types: Array<String>): Boolean {
        return isArrayEmpty(types) || arrayContainsString(
            types,
            IMAGE_TYPE
        )
    }

    private fun acceptsVideo(types: Array<String>): Boolean {
        return isArrayEmpty(types) || arrayContainsString(
            types,
            VIDEO_TYPE
        )
    }

    private fun arrayContainsString(array: Array<String>, pattern: String): Boolean {
        for (content in array) {
            if (content.contains(pattern)) {
                return true
            }
        }
        return false
    }

    /**
     * For ACTION_IMAGE_CAPTURE the prefix becomes "tempimage-" with suffix ".jpg"; for
     * ACTION_VIDEO_CAPTURE it becomes "tempvideo-" with ".mp4". Any other action keeps "temp" and
     * no suffix.
     */
    private fun getOutputFilename(intentType: String): Uri {
        var prefix = TEMP_FILE_PREFIX
        var suffix = ""

        when (intentType) {
            MediaStore.ACTION_IMAGE_CAPTURE -> {
                prefix += IMAGE_TYPE_PREFIX
                suffix = JPG_TYPE_SUFFIX
            }
            MediaStore.ACTION_VIDEO_CAPTURE -> {
                prefix += VIDEO_TYPE_PREFIX
                suffix = MP4_TYPE_SUFFIX
            }
        }
        val packageName = activity?.packageName
        capturedFile = null
        try {
            capturedFile = createCapturedFile(prefix, suffix)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Uri.EMPTY signals failure to startCamera. getUriForFile needs a FileProvider declared
        // under the authority "<package>.fileprovider".
        return if (activity != null && capturedFile != null) {
            FileProvider.getUriForFile(
                activity!!,
                "$packageName.$FILE_PROVIDER",
                capturedFile!!
            )
        } else {
            Uri.EMPTY
        }
    }

    @Throws(IOException::class)
    private fun createCapturedFile(prefix: String, suffix: String): File {
        // The timestamp uses the pattern yyyyMMdd_HHmmss, and createTempFile adds random digits
        // after the prefix, so two captures in the same second still get distinct names.
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = prefix + "_" + timestamp
        return File.createTempFile(imageFileName, suffix, activity?.filesDir)
    }

    /**
     * Makes a request only when the activity is a BaseActivity; otherwise nothing is asked and no
     * result arrives.
     */
    private fun requestPermissions() {
        if (activity is BaseActivity) {
            val perms = arrayOf(Manifest.permission.CAMERA)
            (activity as? BaseActivity)?.permissionListener = listener
            (activity as BaseActivity?)?.requestPermissions(
                perms,
                REQUEST_CAMERA
            )
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun startCamera(intentType: String) {
        val packageName = activity?.packageName
        // The camera is started only for three fixed package names; for any other package this
        // method does nothing.
        val onCondition = packageName == "com.cherrypicks.clp" ||
                packageName == "com.clphk.uat" ||
                packageName == "com.clphk.sit"

        if (onCondition) {
            when (permissionsGranted()) {
                true -> {
                    val intent = Intent(intentType)
                    outputFileUri = getOutputFilename(intentType)
                    // If no file could be created, the page is answered with null right away, so
                    // its input does not wait forever and the chooser can be opened again.
                    if (outputFileUri == Uri.EMPTY) {
                        outputFileUri = null
                        filePathCallback?.onReceiveValue(null)
                        filePathCallback = null
                        return
                    }
                    // With EXTRA_OUTPUT the camera writes into the prepared file, which is why
                    // onCameraResult builds its result from capturedFile and not from the returned
                    // intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
                    startCameraForResult?.launch(intent)
                }
                false -> {
                    intentTypeAfterPermissionGranted = intentType
                    requestPermissions()
                }
            }
        }
    }

    private fun requestGpsPermissions() {
        if (activity is BaseActivity) {
            val perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            (activity as? BaseActivity)?.permissionListener = listener
            (activity as BaseActivity?)?.requestPermissions(
                perms,
                REQUEST_GPS
            )
        }
    }

    /**
     * Example: for an accept list of [".pdf"] the items are Choose and Cancel; for an empty list
     * they are Take a photo, Record a video, Choose and Cancel.
     */
    private fun getDialogItems(types: Array<String>): Array<CharSequence> {
        val options: MutableList<CharSequence> = ArrayList()
        if (acceptsImages(types)) {
            options.add(TAKE_PHOTO)
        }
        if (acceptsVideo(types)) {
            options.add(TAKE_VIDEO)
        }
        options.add(CHOOSE_FILE)
        options.add(CANCEL)
        return options.toTypedArray()
    }

    /**
     * Always returns true, which tells the WebView the callback will be answered later by one of
     * the handlers.
     */
    private fun startPhotoPickerIntent(
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        this.filePathCallback = filePathCallback
        val types = getSafeAcceptedTypes(fileChooserParams)
        val items: Array<CharSequence> = getDialogItems(types)
        val builder = AlertDialog.Builder(activity!!)
        val ext = this
        builder.setTitle(UPLOAD_FILE_TITLE)
        // Both back-press and the Cancel item (through di.cancel()) reach this listener, so the
        // page gets null in either case.
        builder.setOnCancelListener { filePathCallback.onReceiveValue(null) }
        // Items are matched by their label text, which works because the labels come from the same
        // constants that getDialogItems added.
        builder.setItems(items) { di: DialogInterface, i: Int ->
            if (items[i] == TAKE_PHOTO) {
                ext.startCamera(MediaStore.ACTION_IMAGE_CAPTURE)
            } else if (items[i] == TAKE_VIDEO) {
                ext.startCamera(MediaStore.ACTION_VIDEO_CAPTURE)
            } else if (items[i] == CHOOSE_FILE) {
                ext.startFileChooser(fileChooserParams)
            } else if (items[i] == CANCEL) {
                di.cancel()
            }
        }
        builder.show()
        return true
    }

    private fun isArrayEmpty(arr: Array<String>): Boolean {
        // when our array returned from getAcceptTypes() has no values set from the webview
        // i.e. <input type="file" />, without any "accept" attr
        // will be an array With one empty string element
        return arr.isEmpty() || arr.size == 1 && arr[0].isEmpty()
    }

    private fun getSafeAcceptedTypes(params: FileChooserParams?): Array<String> {
        val acceptTypes = ArrayList<String>()
        params?.acceptTypes?.forEach { arr ->
            arr.split(",").forEach { type -> acceptTypes.add(type) }
        }
        return acceptTypes.toTypedArray()
    }

    private fun startFileChooser(fileChooserParams: FileChooserParams?) {
        val acceptedTypes = getSafeAcceptedTypes(fileChooserParams)
        // Multiple selection is allowed only when the page's input requested MODE_OPEN_MULTIPLE.
        val openMultiple = fileChooserParams != null && fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE
        var intent: Intent? = null
        val packageName = activity?.packageName
        val onCondition = packageName == "com.cherrypicks.clp" ||
                packageName == "com.clphk.uat" ||
                packageName == "com.clphk.sit"
        if (onCondition) {
            if (fileChooserParams != null) {
                intent = fileChooserParams.createIntent();
            }
            if (intent == null) {
                intent = Intent(Intent.ACTION_GET_CONTENT)
            }
            val mimeType = getAcceptedMimeType(acceptedTypes)
            intent.type = ANY_TYPE
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeType)
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, openMultiple)
            startFileForResult?.launch(intent)
        }
    }

    /**
     * Example: [""] counts as empty and becomes image, video and audio wildcards; ["image/png"] is
     * passed through unchanged.
     */
    private fun getAcceptedMimeType(types: Array<String>): Array<String> {
        return if (isArrayEmpty(types)) {
            DEFAULT_MIME_TYPES
        } else types
    }

    /**
     * Registers the camera launcher; its result is handled in onCameraResult
     */
    private fun registerCameraActivity(activity: FragmentActivity) {
        // registerForActivityResult must be called before the activity reaches the STARTED state,
        // which is why it happens in attach.
        startCameraForResult = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onCameraResult(activity, result) }
    }

    /**
     * Registers the file chooser launcher; its result is handled in onFileResult
     */
    private fun registerFileActivity(activity: FragmentActivity) {
        startFileForResult = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onFileResult(result) }
    }

    /**
     * Runs only if a page callback is still pending. A non-OK result or any exception answers
     * null, and the callback is always cleared at the end.
     */
    private fun onCameraResult(activity: FragmentActivity, result: ActivityResult) {
        try {
            if (filePathCallback != null) {
                val resultCode = result.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    val packageName = activity.packageName
                    if (capturedFile != null) {
                        // Rebuilds the content URI from the file made for this capture, so the
                        // page gets the same URI the camera wrote to.
                        outputFileUri = FileProvider.getUriForFile(
                            activity,
                            "$packageName.$FILE_PROVIDER",
                            capturedFile!!
                        )
                    }
                    val result: Array<Uri>? =
                        if (outputFileUri != null) arrayOf(outputFileUri!!) else null
                    filePathCallback?.onReceiveValue(result)
                } else {
                    filePathCallback?.onReceiveValue(null)
                }
            }
        } catch (e: Exception) {
            filePathCallback?.onReceiveValue(null)
        }
        filePathCallback = null
    }

    /**
     * Like onCameraResult, this answers the pending callback exactly once and always clears it,
     * even after an exception.
     */
    private fun onFileResult(result: ActivityResult) {
        try {
            if (filePathCallback != null) {
                val resultCode = result.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    val filePath: Array<Uri>? = if (result.data != null) {
                        getSelectedFiles(result.data!!, result.resultCode)
                    } else {
                        null
                    }
                    filePathCallback?.onReceiveValue(filePath)
                } else {
                    filePathCallback?.onReceiveValue(null)
                }
            }
        } catch (e: Exception) {
            filePathCallback?.onReceiveValue(null)
        }
        filePathCallback = null
    }

    /**
     * A single pick arrives in data.data and is parsed by FileChooserParams.parseResult. Multiple
     * picks arrive in clipData. If both are set, data.data wins.
     */
    private fun getSelectedFiles(data: Intent, resultCode: Int): Array<Uri>? {
        // we have one files selected
        if (data.data != null) {
            var res: Array<Uri>? = null
            if (Activity.RESULT_OK == resultCode) {
                res = FileChooserParams.parseResult(resultCode, data)
            }
            return res
        }
        // we have multiple files selected
        if (data.clipData != null) {
            val count = data.clipData?.itemCount ?: 0
            // An item without a URI becomes Uri.EMPTY, so the array length always equals the clip
            // item count.
            val results = Array(count) { Uri.EMPTY }
            for (index in 0 until count) {
                results[index] = data.clipData?.getItemAt(index)?.uri ?: Uri.EMPTY
            }
            return results
        }
        return null
    }

    /**
     * Called with the result of a permission request
     */
    private fun onPermissionResult(requestCode: Int, grantResults: IntArray) {
        // Both permission requests share this handler and are told apart by request code.
        when (requestCode) {
            REQUEST_CAMERA -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Replays the remembered capture action, and startCamera checks the permission
                    // again before launching.
                    startCamera(intentTypeAfterPermissionGranted ?: "")
                } else {
                    filePathCallback?.onReceiveValue(null)
                }
            }
            REQUEST_GPS -> {
                // An empty result, such as from an interrupted request, leaves the geolocation
                // callback pending and unanswered.
                if (grantResults.isNotEmpty()) {
                    if (mGpsCallback != null) {
                        val granted = grantResults.first() == PackageManager.PERMISSION_GRANTED
                        val callback = mGpsCallback
                        val origin = mGpsOrigin
                        // retain is false, so the WebView will ask again on the next prompt.
                        callback?.invoke(origin, granted, false)
                        mGpsCallback = null
                        mGpsOrigin = null
                    }
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateWindow(
        view: WebView,
        dialog: Boolean,
        userGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        // The hit test tells whether the tap that opened the window was on a link, an image inside
        // a link, or something else.
        val result = view.hitTestResult
        val data = result.extra
        val context = view.context
        if (result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // requestFocusNodeHref fills this message's data bundle, and the link is read from its
            // "url" key right after.
            val href = Handler(Looper.getMainLooper()).obtainMessage()
            view.requestFocusNodeHref(href)
            val url = href.data.getString(URL_PARAMETER)
            if (url != null) {
                return if (url.startsWith("http")) {
                    processImageHttp(url, context)
                } else {
                    processImageUrl(url, context)
                }
            }
        } else if (data != null) {
            // Plain http links always return true, even if no app could open them.
            if (data.startsWith("http")) {
                try {
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(data))
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            } else {
                return processData(data, context)
            }
        }
        // Reached when nothing was launched, including an image link with no url value.
        return false
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?, callback: GeolocationPermissions.Callback?
    ) {
        // Without the app-level location permission, the origin and callback are stored until
        // onPermissionResult answers them. With it, the origin is allowed at once without being
        // retained.
        if (!permissionsGpsGranted()) {
            mGpsOrigin = origin
            mGpsCallback = callback
            requestGpsPermissions()
        } else {
            callback?.invoke(origin, true, false);
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // A null callback gives false, so the WebView handles the input itself.
        if (filePathCallback == null) return false
        return startPhotoPickerIntent(filePathCallback, fileChooserParams)
    }
}
