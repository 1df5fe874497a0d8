package app.receivers

// The library branches of AppBroadcastReceiver (the image loader's connectivity monitor, the battery
// monitor and the analytics connection manager), moved out of the app's receiver. Nothing in the app
// registers them; this file stays out of the build (notes/left-out.md).

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.net.ConnectivityManager
import android.os.Handler
import android.util.Log
import app.core.ConnectionHandler
import app.core.ConnectionManager
import app.log.MultiHolder
import com.bumptech.glide.n_2
import monitor.MonitorHolder
import requests.RequestItem
import tasks.DispatchRunnable
import util.RequestListUtils

class LibraryBroadcastReceiver : BroadcastReceiver {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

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
}
