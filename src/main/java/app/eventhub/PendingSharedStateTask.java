package app.eventhub;

import com.adobe.marketing.mobile.Event;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Callable that forwards a shared-state update for one extension to
 * {@link EventHub#resolvePending}, for running on the hub's executor.
 */
public final class PendingSharedStateTask implements Callable {
    public final EventHub owner;
    public final SharedStateType type;
    public final String extensionName;
    public final Map sharedState;
    public final Event event;

    /**
     * All fields are final, so each task carries one fixed update for one extension.
     */
    public PendingSharedStateTask(EventHub owner, SharedStateType type, String extensionName, Map sharedState, Event event) {
        this.owner = owner;
        this.type = type;
        this.extensionName = extensionName;
        this.sharedState = sharedState;
        this.event = event;
    }

    @Override
    public final Object call() {
        EventHub hub = EventHub.INSTANCE;
        // Returns the result of resolvePending as the Future's value for whoever submitted this
        // task.
        return owner.resolvePending(type, extensionName, sharedState, event);
    }
}
