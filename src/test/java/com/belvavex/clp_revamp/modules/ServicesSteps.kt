package com.belvavex.clp_revamp.modules

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.belvavex.clp_revamp.AppRun
import org.robolectric.Shadows.shadowOf
import java.io.File

// Steps of the service jobs (add service, identity, EEUS, FIT, REC, Discover's outside pages).

/** The intent with [action] of another app's activity that the app started; those before it (e.g. the start's permission request) are passed over. */
internal fun AppRun.awaitOutside(action: String): Intent {
    while (true) awaitOutside().let { if (it.action == action) return it }
}

/** The file chooser the app opened hands back the file [name] of [bytes] as the picked document. */
internal fun AppRun.chooseFile(name: String, bytes: ByteArray) {
    val picker = awaitOutside(Intent.ACTION_GET_CONTENT)
    val file = File(activity.cacheDir, name).apply { writeBytes(bytes) }
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    idle()
}
