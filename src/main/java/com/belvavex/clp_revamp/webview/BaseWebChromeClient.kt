/*
 * Handles a WebView's file-upload, geolocation-prompt and new-window requests for the
 * FragmentActivity passed to attach. attach must run first, because most paths dereference
 * activity with !!. A file request stores the page's callback and shows a dialog offering photo,
 * video, file chooser or cancel. It then launches the camera or a picker with
 * startActivityForResult; the host must forward results to onActivityResult, which passes the
 * chosen URIs back and clears the callback. Camera and location permissions are requested through
 * a BaseActivity, whose result returns through the shared listener to resume the pending capture
 * or answer the saved geolocation callback.
 */
package com.belvavex.clp_revamp.webview

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import base.BaseActivity
import permission.RequestPermissionsListener
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

open class BaseWebChromeClient : WebChromeClient() {

    /**
     * Host used for dialogs, file storage, permission checks and launching intents; set by attach
     * and needed by most methods.
     */
    var activity: FragmentActivity? = null

    /**
     * Request codes shared by startActivityForResult, the permission requests and the listener;
     * onActivityResult uses the first two to tell camera results from picker results.
     */
    private val REQUEST_CAMERA = 1
    private val SELECT_FILE = 2
    private val REQUEST_GPS = 3

    private var outputFileUri: Uri? = null // file to be created and written by the camera app
    /**
     * Callback from the page's current file request; set by startPhotoPickerIntent and cleared
     * once onActivityResult answers it, so any later result for the same request is ignored.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var capturedFile: File? = null // captured file
    /**
     * Capture action to resume once camera permission is granted; startCamera sets it just before
     * asking.
     */
    private var intentTypeAfterPermissionGranted: String? = null

    /**
     * Origin and callback of a geolocation prompt waiting on the system permission dialog; the
     * listener answers them and clears both.
     */
    var mGpsOrigin: String? = null
    var mGpsCallback: GeolocationPermissions.Callback? = null

    /**
     * Dialog labels; the click handler matches the chosen item against these same strings, so the
     * two must stay identical.
     */
    val TAKE_PHOTO = "Take a photo…"
    val TAKE_VIDEO = "Record a video…"
    val CHOOSE_FILE = "Choose an existing file…"
    val CANCEL = "Cancel"

    /**
     * Fallback for the picker's EXTRA_MIME_TYPES when the page gives no usable accept types.
     */
    val DEFAULT_MIME_TYPES = arrayOf("image/*", "video/*", "audio/*")

    /**
     * Receives permission results routed by BaseActivity. Only the first grant result is checked,
     * and an empty result array counts as a denial.
     */
    private val listener: RequestPermissionsListener = object : RequestPermissionsListener {
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            if (requestCode == REQUEST_CAMERA) {
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    // Resumes the blocked capture; startCamera stored this action before
                    // requesting the permission.
                    startCamera(intentTypeAfterPermissionGranted!!)
                } else {
                    // A denied camera answers the page with null; filePathCallback itself stays
                    // set here.
                    filePathCallback?.onReceiveValue(null)
                }
            } else if (requestCode == REQUEST_GPS) {
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    if (mGpsCallback != null) {
                        // Allow is true and retain is false, so the grant is not remembered for
                        // later prompts from this origin.
                        mGpsCallback?.invoke(mGpsOrigin, true, false)
                        mGpsCallback = null
                        mGpsOrigin = null
                    }
                } else {
                    mGpsCallback?.invoke(mGpsOrigin, false, false)
                    mGpsCallback = null
                    mGpsOrigin = null
                }
            }
        }
    }

    /**
     * Substring test, so "image/png" matches "image"; an empty array returns false.
     */
    private fun arrayContainsString(array: Array<String>, pattern: String): Boolean {
        for (content in array) {
            if (content.contains(pattern))
                return true
        }
        return false
    }

    /**
     * The name is prefix, underscore and a timestamp to the second. createTempFile adds random
     * characters before the suffix, giving for example tempimage-_<timestamp><random>.jpg.
     */
    private fun createCapturedFile(prefix: String, suffix: String): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = prefix + "_" + timeStamp
        return File.createTempFile(imageFileName, suffix, activity!!.filesDir)
    }

    private fun getAcceptedMimeType(types: Array<String>): Array<String> {
        return if (isArrayEmpty(types)) DEFAULT_MIME_TYPES else types
    }

    private fun getDialogItems(types: Array<String>): Array<CharSequence> {
        val list = ArrayList<CharSequence>()
        if (acceptsImages(types)) {
            list.add(TAKE_PHOTO)
        }
        if (acceptsVideo(types)) {
            list.add(TAKE_VIDEO)
        }
        list.add(CHOOSE_FILE)
        list.add(CANCEL)
        return list.toTypedArray()
    }

    /**
     * Builds the camera's output target in filesDir and keeps the file in capturedFile for
     * onActivityResult. Image capture gets prefix tempimage- and .jpg, video gets tempvideo- and
     * .mp4, and any other action gets temp with no suffix.
     */
    private fun getOutputFilename(intentType: String): Uri {
        var prefix = tempFilePrefix
        var suffix = ""

        if (intentType == MediaStore.ACTION_IMAGE_CAPTURE) {
            prefix += "image-"
            suffix = ".jpg"

        } else if (intentType == MediaStore.ACTION_VIDEO_CAPTURE) {
            prefix += "video-"
            suffix = ".mp4"
        }

        val packageName = activity!!.packageName

        // Cleared first so a failed creation leaves no file from an earlier capture behind.
        capturedFile = null
        try {
            capturedFile = createCapturedFile(prefix, suffix)
        } catch (e: IOException) {
            e.printStackTrace()
            // Rethrown so startCamera can answer the page with null.
            throw e
        }

        // The authority is packageName plus .fileprovider; getUriForFile throws unless a provider
        // with that authority covers the file.
        return FileProvider.getUriForFile(activity!!, "$packageName.fileprovider", capturedFile!!)
    }

    private fun getSafeAcceptedTypes(params: FileChooserParams?): Array<String> {
        // each accept entry may hold several comma-separated types
        return if (params != null) {
            val acceptTypes = ArrayList<String>()

            for (mimeType in params.acceptTypes) {
                var textList: List<String> = mimeType.split(",")
                for (text: String in textList) acceptTypes.add(text)
            }

            acceptTypes.toTypedArray()
        } else emptyArray()
    }

    /**
     * A single data URI takes priority, and parseResult turns it into a one-element array.
     * Otherwise the URIs of all ClipData items are returned, and null when neither is present.
     */
    private fun getSelectedFiles(data: Intent, resultCode: Int): Array<Uri>? {
        // we have one file selected
        if (data.data != null) {
            return if (resultCode == Activity.RESULT_OK) {
                WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            } else null
        }
        // check if multiple files selected
        return if (data.clipData != null) {
            // checking for a ClipData:
            val count: Int = data.clipData!!.itemCount
            Array(count) { i: Int -> data.clipData!!.getItemAt(i).uri }
        } else null
    }

    // this does not check whether the intent can be resolved
    private fun startCamera(intentType: String) {


        val packageName = activity!!.packageName

        // Launches only when the package name ends with one of these two suffixes; otherwise it
        // returns without launching and without answering the page.
        if (packageName.endsWith("com.cherrypicks.clp") || packageName.endsWith("com.clphk.uat")) {
            if (permissionsGranted()) {
                val intent = Intent(intentType)
                try {
                    outputFileUri = getOutputFilename(intentType)
                } catch (e: IOException) {
                    // The output file could not be created, so the page gets null and the callback
                    // is dropped, which makes later results ignored.
                    filePathCallback?.onReceiveValue(null)
                    filePathCallback = null
                    return
                }
                // The camera writes to this URI; onActivityResult builds it again from
                // capturedFile.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
                activity!!.startActivityForResult(intent, REQUEST_CAMERA)
            } else {
                // Remembered so the permission listener can retry this exact capture.
                intentTypeAfterPermissionGranted = intentType
                requestPermissions()
            }
        }
    }

    /**
     * Uses the page's own chooser intent when there is one and falls back to a plain GET_CONTENT;
     * the same package-name check as startCamera gates the launch.
     */
    private fun startFileChooser(fileChooserParams: FileChooserParams?) {
        val acceptedTypes = getSafeAcceptedTypes(fileChooserParams)
        val multiple =
            fileChooserParams != null && fileChooserParams.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE

        val packageName = activity!!.packageName

        if (packageName.endsWith("com.cherrypicks.clp") || packageName.endsWith("com.clphk.uat")) {
            var intent: Intent? = fileChooserParams?.createIntent()
            if (intent == null) {
                intent = Intent("android.intent.action.GET_CONTENT")
            }
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, getAcceptedMimeType(acceptedTypes))
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)

            activity!!.startActivityForResult(intent, SELECT_FILE)
        }
    }


    /**
     * Must run before any request. The reset drops a pending file callback and capture without
     * answering them.
     */
    fun attach(activity: FragmentActivity) {
        this.activity = activity


        // reset states
        filePathCallback = null
        outputFileUri = null
        capturedFile = null
        intentTypeAfterPermissionGranted = null
    }

    fun listStoredTempFile() {
        try {
            val storageDir = activity!!.filesDir
            if (storageDir.isDirectory) {
                val files: Array<File> = storageDir.listFiles()
                for (file in files) {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The host must forward its activity results here. Returns early when no file request is
     * pending, and every other path ends by clearing filePathCallback, so each request is answered
     * at most once.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (filePathCallback == null) return
        if (requestCode == REQUEST_CAMERA) {

            // A cancelled or failed capture yields null.
            if (resultCode != Activity.RESULT_OK) {
                filePathCallback!!.onReceiveValue(null)
            } else {
                try {
                    val packageName = activity!!.packageName
                    // Rebuilt from capturedFile, so a missing file or a provider error falls to
                    // the catch and answers null.
                    outputFileUri =
                        FileProvider.getUriForFile(
                            activity!!,
                            "$packageName.fileprovider",
                            capturedFile!!
                        )
                    filePathCallback!!.onReceiveValue(arrayOf(outputFileUri!!))
                } catch (e: Exception) {
                    filePathCallback!!.onReceiveValue(null)
                }
            }
        } else if (requestCode == SELECT_FILE) {
            // The resultCode check comes first, so getSelectedFiles only sees RESULT_OK.
            if (resultCode != Activity.RESULT_OK || data == null) {
                filePathCallback!!.onReceiveValue(null)
            } else {
                filePathCallback!!.onReceiveValue(getSelectedFiles(data, resultCode))
            }
        }
        filePathCallback = null
    }

    /**
     * Opens links that would create a new window in an external viewer. For an image inside a
     * link, the hit-test extra holds the image source, so the link target is read through
     * requestFocusNodeHref, which fills the message bundle under "url".
     */
    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        val result = view.hitTestResult
        var data = result.extra

        val context = view.context
        if (result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            var handler = Handler();
            var message = handler.obtainMessage();
            view.requestFocusNodeHref(message);
            data = message.getData().getString("url");
            // The prefix test also accepts https. A failed start returns false, and so does an
            // http link that fails.
            if (data != null && data.startsWith("http")) {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data)))
                    return true
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    return false
                }
            } else if (data != null) {
                // Other links open only when the host is general.openinbrowser and the "data"
                // query parameter parses to an http or https URI; anything else falls through to
                // false.
                val uri = Uri.parse(data)
                val host = uri.host
                val param1 = uri.getQueryParameter("data")
                if (host == "general.openinbrowser" && param1 != null && isWebUri(Uri.parse(param1))) {
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(param1)))
                        return true
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        return false
                    }
                }
            }
        } else if (data != null) {
            if (data.startsWith("http")) {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data)))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                val uri = Uri.parse(data)
                val host = uri.host
                val param1 = uri.getQueryParameter("data")
                if (host == "general.openinbrowser" && param1 != null && isWebUri(Uri.parse(param1))) {
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(param1)))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * Grants at once when fine location is already held. Otherwise it asks through a BaseActivity
     * and answers the saved callback later, or denies at once when the host cannot route a result;
     * no decision is retained.
     */
    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        if (!permissionsGpsGranted()) {
            // Permission is requested when the activity can route the result back; otherwise the
            // origin is denied.
            if (activity is BaseActivity) {
                mGpsOrigin = origin
                mGpsCallback = callback
                requestGpsPermissions()
            }else{
                if (callback != null)
                    callback.invoke(origin, false, false);
            }
        } else {
            if (callback != null)
                callback.invoke(origin, true, false);
        }
    }

    /**
     * Permission checks read the attached activity, so attach must have run.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun permissionsGpsGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            activity!!,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun permissionsGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            activity!!,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * True when the system advises explaining the need for location before asking again.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun permissionsGpsShowRequest(): Boolean {
            return ActivityCompat.shouldShowRequestPermissionRationale(
                activity!!,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
    }


    /**
     * Installs the shared listener on the BaseActivity before requesting, so the result comes back
     * to this client; a host that is not a BaseActivity gets no request.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun requestGpsPermissions() {
        if (activity is BaseActivity) {
            var mActivity = activity as BaseActivity
            var listPermission = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION);
            mActivity.requestPermissionsListener = listener
            mActivity.requestPermissions(
                listPermission, REQUEST_GPS
            )
        }
    }
    /**
     * Same routing as requestGpsPermissions but for the camera; the listener then resumes the
     * pending capture.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun requestPermissions() {
        if (activity is BaseActivity) {
            var mActivity = activity as BaseActivity
            var listPermission = arrayOf(Manifest.permission.CAMERA);
            mActivity.requestPermissionsListener = listener
            mActivity.requestPermissions(
                listPermission, REQUEST_CAMERA
            )
        }
    }

    /**
     * Stores the page's callback and shows the source dialog. Both back-press and the Cancel item
     * go through the cancel listener, which answers the page with null. Always returns true,
     * telling WebView the request is being handled.
     */
    fun startPhotoPickerIntent(
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        this.filePathCallback = filePathCallback


        val acceptedTypes = getSafeAcceptedTypes(fileChooserParams)
        val items = getDialogItems(acceptedTypes)

        AlertDialog.Builder(activity!!)
            .setTitle("Upload file:")
            .setOnCancelListener { filePathCallback.onReceiveValue(null) }
            .setItems(items) { dialog: DialogInterface, which: Int ->
                when (items[which]) {
                    TAKE_PHOTO -> startCamera(MediaStore.ACTION_IMAGE_CAPTURE)
                    TAKE_VIDEO -> startCamera(MediaStore.ACTION_VIDEO_CAPTURE)
                    CHOOSE_FILE -> startFileChooser(fileChooserParams)
                    CANCEL -> dialog.cancel()
                }
            }
            .show()
        return true
    }

    /**
     * Empty accept types allow both camera options.
     */
    private fun acceptsImages(types: Array<String>): Boolean {
        return isArrayEmpty(types) || arrayContainsString(types, "image")
    }

    private fun acceptsVideo(types: Array<String>): Boolean {
        return isArrayEmpty(types) || arrayContainsString(types, "video")
    }

    private fun isArrayEmpty(arr: Array<String>): Boolean {
        // an array holding a single empty string also counts as empty
        return arr.isEmpty() || (arr.size == 1 && arr[0].isEmpty())
    }

    /**
     * The scheme is compared without regard to case, and a URI without a scheme is rejected.
     */
    private fun isWebUri(uri: Uri): Boolean {
        val scheme = uri.scheme ?: return false
        return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
    }

    companion object {
        /**
         * Base of capture file names; getOutputFilename appends image- or video- to it.
         */
        @JvmField
        val tempFilePrefix = "temp"
    }

    /**
     * WebView's entry point for file inputs; hands the callback and parameters to
     * startPhotoPickerIntent.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        return startPhotoPickerIntent(filePathCallback!!, fileChooserParams)
    }
}
