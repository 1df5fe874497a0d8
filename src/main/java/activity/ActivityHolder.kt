package activity

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import app.receivers.AppBroadcastReceiver
import com.google.android.gms.auth.api.phone.SmsRetriever

/**
 * Keeps the activity on screen for the SMS consent flow: its receiver (AppBroadcastReceiver kind 3)
 * starts the consent intent on this activity with request code 212, and the activity hands the
 * result back here.
 */
class ActivityHolder {
    var activity: ComponentActivity? = null

    val receiver = AppBroadcastReceiver(this, 3)

    /** The SMS text of the last accepted consent, null until one arrives. */
    var smsMessage: String? = null

    fun register(activity: ComponentActivity) {
        this.activity = activity
        ContextCompat.registerReceiver(
            activity, receiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED
        )
    }

    fun attach(activity: ComponentActivity) = register(activity)

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 212 && resultCode == Activity.RESULT_OK && data != null) {
            smsMessage = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
        }
    }
}
