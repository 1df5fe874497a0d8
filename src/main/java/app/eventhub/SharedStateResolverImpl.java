package app.eventhub;

import com.adobe.marketing.mobile.SharedStateResolver;

import java.util.Map;
import java.util.concurrent.ExecutionException;

import app.analytics.MapCopier;
import logging.ExtensionLogger;
import app.measurement.LoginByIdViewModel;

/**
 * Implementation of the public {@link SharedStateResolver} callback.
 *
 * <p>Copies the given state and hands it, together with the owning extension's name,
 * state type and version, to the {@link EventHub} executor, then waits for completion.
 */
public final class SharedStateResolverImpl implements SharedStateResolver {

    /** Holds the hub, the owning extension's name and the shared-state type. */
    public final LoginByIdViewModel holder;

    /** Version the pending shared state was created for. */
    public final int extensionVersion;

    /**
     * holder must carry an EventHub as hub and a SharedStateType as type, since resolve casts
     * both.
     */
    public SharedStateResolverImpl(LoginByIdViewModel holder, int extensionVersion) {
        this.holder = holder;
        this.extensionVersion = extensionVersion;
    }

    @Override
    public void resolve(Map result) throws InterruptedException, ExecutionException {
        SharedStateType type = (SharedStateType) holder.type;
        String extensionName = holder.extensionName;
        int version = extensionVersion;
        EventHub instance = EventHub.INSTANCE;

        EventHub hub = (EventHub) holder.hub;

        // Defensive copy — decouple the published state from the extension's mutable map.
        Map clonedState = null;
        try {
            // If copying throws, clonedState stays null and the pending state is still resolved,
            // with null.
            clonedState = MapCopier.copy(result, 1, 0);
        } catch (Exception cloneFailure) {
            ExtensionLogger.debug("MobileCore", "EventHub",
                    "Resolving pending " + type + " shared state for extension \"" + extensionName
                            + "\" and version " + version + " with null - Clone failed with exception "
                            + cloneFailure);
        }

        // Resolve on the hub's executor and block until it has run.
        java.util.concurrent.Future future = hub.getExecutor().submit(
                new PendingStateResolver(hub, type, extensionName, version, clonedState));
        // Blocks the calling thread until the hub task has run. A failure inside the task comes
        // back here as ExecutionException.
        future.get();
    }
}
