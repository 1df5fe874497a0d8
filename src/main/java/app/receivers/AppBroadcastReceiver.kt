package app.receivers

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import androidx.activity.ComponentActivity
import app.core2.ConnectionHandler
import app.core2.ConnectionManager
import app.log.Logger2
import app.log.MultiHolder
import com.bumptech.glide.n_2
import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.recaptcha.internal.a_2
import config.DebugConfig
import monitor.MonitorHolder
import requests.RequestItem
import sms.ActivityHolder
import tasks.DispatchRunnable
import util.RequestListUtils

/**
 * One receiver class serves several registrations. The kind value picks the branch in onReceive,
 * and each branch casts target without checking, so a kind paired with the wrong target type
 * throws ClassCastException.
 */
class AppBroadcastReceiver : BroadcastReceiver {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 5 has no branch of its own and falls to the else branch, which needs target to be a
     * ConnectionManager.
     */
    constructor(connectionManager: ConnectionManager) : super() {
        this.kind = 5
        this.target = connectionManager
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                val monitor = target as AccountCheckState
                // The previous state is kept so that work happens only on a real transition, not
                // on every repeated broadcast.
                val wasConnected = monitor.isConnected
                monitor.isConnected = AccountCheckState.checkConnected(context)
                if (wasConnected != monitor.isConnected) {
                    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
                        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + monitor.isConnected)
                    }
                    val listener: MultiHolder = monitor.listener
                    // Only a change to connected restarts requests. Losing connectivity just
                    // updates the flag.
                    if (monitor.isConnected) {
                        synchronized(listener.second as n_2) {
                            val tracker = listener.first as RequestRegistry
                            // Restart every request that is neither complete nor cleared; queue it while paused
                            for (request in RequestListUtils.snapshot(tracker.requests) as ArrayList<RequestItem>) {
                                if (!request.isComplete() && !request.isCleared()) {
                                    // Each request is cleared first, then begun at once or, while
                                    // the tracker is paused, added to pendingRequests.
                                    request.clear()
                                    if (!tracker.paused) {
                                        request.begin()
                                    } else {
                                        tracker.pendingRequests.add(request)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            2 -> {
                val activity = target as CustomTabMainActivity
                // The received string extra is passed on under the same key. It is null when the
                // broadcast lacks it.
                val intent2: Intent = Intent(activity, CustomTabMainActivity::class.java)
                intent2.setAction(CustomTabMainActivity.j)
                intent2.putExtra(
                    CustomTabMainActivity.g,
                    intent.getStringExtra(CustomTabMainActivity.g)
                )
                intent2.addFlags(603979776)
                activity.startActivity(intent2)
            }

            // Any other action is ignored.
            3 -> if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.getAction()) {
                val extras: Bundle? = intent.getExtras()
                var status: Status? = null
                if (extras != null) {
                    // From API 33 the status is read through a_2. Below that the untyped
                    // getParcelable is used, and a value of another type becomes null through as?.
                    if (Build.VERSION.SDK_INT >= 33) {
                        status = a_2.i(extras) as Status?
                    } else {
                        status = extras.getParcelable<Parcelable?>(SmsRetriever.EXTRA_STATUS) as? Status
                    }
                }
                val packageName: String = context.getPackageName()
                val contains: Boolean = packageName.contains("com.appvendor.utility") ||
                        packageName.contains("com.utilityhk.uat") ||
                        packageName.contains("com.utilityhk.sit")
                // A missing bundle, a missing status or a non-success code all skip the consent
                // step.
                if (status != null && status.statusCode == CommonStatusCodes.SUCCESS) {
                    var intent3: Intent? = null
                    if (extras != null) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            intent3 = a_2.l(extras) as Intent?
                        } else {
                            intent3 =
                                extras.getParcelable<Parcelable?>(SmsRetriever.EXTRA_CONSENT_INTENT) as? Intent
                        }
                    }
                    // The consent intent is launched only when the package name contains one of
                    // the listed identifiers and an intent was delivered.
                    if (contains && intent3 != null) {
                        try {
                            // If the holder has no activity, the consent intent is dropped without
                            // notice.
                            val activity: ComponentActivity? = (target as ActivityHolder).activity
                            if (activity != null) {
                                activity.startActivityForResult(intent3, 212)
                            }
                        } catch (ex: ActivityNotFoundException) {
                            val description: String = "ActivityNotFoundException:" + ex
                            if (DebugConfig.isDebug) {
                                Logger2.log(description)
                            }
                        }
                    }
                }
            }

            4 -> {
                if (Intent.ACTION_BATTERY_CHANGED == intent.getAction()) {
                    // A missing "plugged" extra gives -1, which counts as unplugged, the same as
                    // 0. For example, plugged=1 gives false.
                    val unplugged = intent.getIntExtra("plugged", -1) <= 0
                    val monitor: MonitorHolder = (target as MonitorHolder)
                    // The work is posted to the monitor's handler, so it runs there rather than
                    // inside onReceive.
                    monitor.handler.post(DispatchRunnable(3, this, unplugged))
                }
            }

            // Any broadcast finishes the activity; the intent is not inspected.
            1 -> (target as CustomTabActivity).finish()
            else -> {
                val action: String? = intent.getAction()
                val connectionManager: ConnectionManager = (target as ConnectionManager)
                if (ConnectivityManager.CONNECTIVITY_ACTION == action) {
                    val noConnectivity: Boolean
                    val extras: Bundle? = intent.getExtras()
                    // With no extras, connectivity is taken as present.
                    if (extras != null) {
                        noConnectivity = extras.getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY)
                    } else {
                        noConnectivity = false
                    }
                    synchronized(connectionManager) {
                        // The current mode is passed unchanged, with connected set to the inverse
                        // of noConnectivity.
                        connectionManager.onStateChanged(connectionManager.mode, !noConnectivity)
                    }
                } else if ("com.google.analytics.RADIO_POWERED" == action && !intent.hasExtra("U.c")) {
                    synchronized(connectionManager) {
                        if (!connectionManager.isBusy()) {
                            val holder: MultiHolder = connectionManager.handlerHolder
                            val handler: Handler = holder.first as ConnectionHandler
                            val token = ConnectionManager.TOKEN
                            // Pending message 1 for this token is removed first, so repeated
                            // broadcasts leave at most one queued from this path.
                            handler.removeMessages(1, token)
                            handler.sendMessage((holder.first as ConnectionHandler).obtainMessage(1, token))
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Kind 0 selects the connectivity-monitor branch.
         */
        const val DEFAULT_KIND = 0
    }
}
