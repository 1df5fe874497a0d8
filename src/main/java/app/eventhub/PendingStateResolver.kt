/*
 * Turns one pending shared-state version of an extension into a SET state carrying the given data,
 * run as a Callable task. It fetches the extension's SharedStateManager from the hub and swaps the
 * entry while holding the manager's lock. It then logs the outcome, and only on success asks the
 * hub to dispatch a shared-state change.
 */
package app.eventhub

import logging.ExtensionLogger
import app.merge.MapFormatter
import com.adobe.marketing.mobile.SharedStateStatus
import java.util.concurrent.Callable

class PendingStateResolver(
    private val hub: EventHub,
    private val event: SharedStateType,
    private val extensionName: String,
    private val version: Int,
    private val sharedStateData: Map<String, Any?>?
) : Callable<Unit> {

    override fun call() {

        val manager = hub.getSharedStateManager(event, extensionName)
        // With no manager there is nothing to update, so the task logs a warning and returns
        // without dispatching.
        if (manager == null) {
            ExtensionLogger.warning(
                "MobileCore",
                "EventHub",
                "Resolve pending $event shared state for extension \"$extensionName\" and version $version failed - SharedStateManager is null"
            )
            return
        }

        // Only a state that is still pending for this version can be resolved
        val resolveSuccess = synchronized(manager) {
            // The status check and the replacement happen under one lock on the manager, so two
            // resolvers for the same version cannot both succeed.
            val state = manager.states[version]
            // A missing version or one that is already SET yields false, so resolving version 3
            // twice succeeds only the first time.
            if (state != null && state.status == SharedStateStatus.PENDING) {
                manager.states[version] = SharedState(version, SharedStateStatus.SET, sharedStateData)
                true
            } else {
                false
            }
        }
        if (!resolveSuccess) {
            ExtensionLogger.warning(
                "MobileCore",
                "EventHub",
                "Resolve pending $event shared state for extension \"$extensionName\" and version $version failed - SharedStateManager failed"
            )
            return
        }

        ExtensionLogger.debug(
            "MobileCore",
            "EventHub",
            "Resolved pending $event shared state for \"$extensionName\" and version $version with data ${sharedStateData?.let {
                MapFormatter.format(it)
            }}"
        )
        // This dispatch runs only after a successful swap and after the lock has been released.
        hub.dispatchSharedStateChange(event, extensionName)
    }
}
