/*
 * One BroadcastReceiver class serves three behaviours, chosen by kind at construction, and each
 * one casts target to the type it needs. Kind 1 finishes a custom-tab activity, kind 2 relaunches
 * the custom-tab main activity with a refresh action and the received URL, and kind 3 handles an
 * SMS Retriever broadcast by starting the consent intent from the held activity. Any other kind,
 * DEFAULT_KIND included, ignores the broadcast.
 */
package app.receivers

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import app.log.Logger2
import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import config.DebugConfig
import activity.ActivityHolder

class AppBroadcastReceiver : BroadcastReceiver {
    @JvmField
    val kind: Int

    /**
     * Must have the type the kind expects, or onReceive throws ClassCastException.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            2 -> {
                val activity = target as CustomTabMainActivity
                // The URL extra is copied from the received intent and is null if that intent
                // lacks it.
                val intent2: Intent = Intent(activity, CustomTabMainActivity::class.java)
                intent2.setAction(CustomTabMainActivity.REFRESH_ACTION)
                intent2.putExtra(
                    CustomTabMainActivity.EXTRA_URL,
                    intent.getStringExtra(CustomTabMainActivity.EXTRA_URL)
                )
                intent2.addFlags(603979776)
                activity.startActivity(intent2)
            }

            // Broadcasts with any other action are ignored.
            3 -> if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.getAction()) {
                val extras: Bundle? = intent.getExtras()
                var status: Status? = null
                if (extras != null) {
                    // From API 33 the status is read through SmsBundleReads. Below that the untyped
                    // getParcelable is used, and a value of another type becomes null through as?.
                    if (Build.VERSION.SDK_INT >= 33) {
                        status = SmsBundleReads.getStatus(extras)
                    } else {
                        status = extras.getParcelable<Parcelable?>(SmsRetriever.EXTRA_STATUS) as? Status
                    }
                }
                val packageName: String = context.getPackageName()
                // The consent intent is started only when the app's package name contains one of
                // these three substrings.
                val contains: Boolean = packageName.contains("com.appvendor.utility") ||
                        packageName.contains("com.utilityhk.uat") ||
                        packageName.contains("com.utilityhk.sit")
                // A missing status, or any code other than SUCCESS, ends handling with no action.
                if (status != null && status.statusCode == CommonStatusCodes.SUCCESS) {
                    var intent3: Intent? = null
                    if (extras != null) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            intent3 = SmsBundleReads.getConsentIntent(extras)
                        } else {
                            intent3 =
                                extras.getParcelable<Parcelable?>(SmsRetriever.EXTRA_CONSENT_INTENT) as? Intent
                        }
                    }
                    if (contains && intent3 != null) {
                        try {
                            val activity: ComponentActivity? = (target as ActivityHolder).activity
                            // If the holder has no activity, the consent intent is dropped without
                            // notice.
                            if (activity != null) {
                                activity.startActivityForResult(intent3, 212)
                            }
                        } catch (ex: ActivityNotFoundException) {
                            val description: String = "ActivityNotFoundException:" + ex
                            // Outside debug builds the failure is swallowed without logging.
                            if (DebugConfig.isDebug) {
                                Logger2.log(description)
                            }
                        }
                    }
                }
            }

            1 -> (target as CustomTabActivity).finish()
        }
    }

    companion object {
        /**
         * No branch handles this value, so a receiver of this kind does nothing.
         */
        const val DEFAULT_KIND = 0
    }
}
