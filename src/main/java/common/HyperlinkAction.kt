package common

import android.util.Log
import com.adobe.marketing.mobile.AdobeCallback
import com.google.android.gms.tasks.OnFailureListener

/**
 * MainApplication's start callbacks, chosen by kind: 22 is the failure listener of the FCM token
 * request, 23 the completion of the Adobe extension registration.
 */
class HyperlinkAction(private val kind: Int) : OnFailureListener, AdobeCallback<Any?> {

    override fun onFailure(e: Exception) {
        Log.e("APP_LOGGER", "FCM token retrieval failed: ${e.message}", e)
    }

    override fun a(value: Any?) {
        Log.d("APP_LOGGER", "Adobe extensions registered")
    }
}
