package com.belvavex.clp_revamp.modules

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.FileProvider
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import com.skydoves.powerspinner.PowerSpinnerView
import org.robolectric.Shadows.shadowOf
import java.io.File

// Steps of the service jobs (add service, identity, EEUS, FIT, REC, Discover's outside pages).

/** The intent with one of [actions] of another app's activity that the app started; those before it (e.g. the start's permission request) are passed over. */
internal fun AppRun.awaitOutside(vararg actions: String): Intent {
    while (true) awaitOutside().let { if (it.action in actions) return it }
}

/**
 * The file chooser the app opened hands back the file [name] of [bytes] from a Downloads folder (not the app's cache,
 * where the app copies what it is handed) as the picked document: by a content address of the app's file provider, or
 * with [asFile] by its file address, as a file manager does (a content stream can't be closed under this JVM unless
 * java.io is opened to Robolectric).
 */
internal fun AppRun.chooseFile(name: String, bytes: ByteArray, asFile: Boolean = false) {
    val picker = awaitOutside(Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT)
    val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name).apply { writeBytes(bytes) }
    val uri = if (asFile) Uri.fromFile(file) else FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file)
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
    idle()
}

/** Once its choices have come (and at a user's pace), opens the list of the spinner showing [spinner] (its choice or its hint) and taps [item] in it. */
internal fun AppRun.pick(spinner: String, item: String) {
    val view = showing(spinner) as PowerSpinnerView
    until("the choices of $spinner") { view.getSpinnerAdapter<Any>().getItemCount() > 0 }
    // the spinner opens or closes its list only this long (its clock) after it last did
    Thread.sleep(view.debounceDuration)
    tap(spinner)
    Thread.sleep(view.debounceDuration)
    tap(item)
}

/** Types [text] into the field showing the hint [title], or under the title [title]: the first field, shown with a size, in the nearest group that shows it. */
internal fun AppRun.typeUnder(title: String, text: String) {
    var field: EditText? = null
    until("a field under $title") {
        var group: View? = showing(title)
        field = group as? EditText
        while (field == null && group != null) {
            field = (group as? ViewGroup)?.let(::fieldIn)
            group = group.parent as? View
        }
        field?.let { it.isShown && it.isEnabled && it.width > 0 && it.height > 0 } == true
    }
    field!!.setText(text)
    idle()
}

private fun fieldIn(g: ViewGroup): EditText? = (0 until g.childCount).map(g::getChildAt).firstNotNullOfOrNull {
    (it as? EditText)?.takeIf { f -> f.isShown && f.width > 0 } ?: (it as? ViewGroup)?.let(::fieldIn)
}
