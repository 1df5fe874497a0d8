/*
 * Runs one step of a container's load lifecycle, chosen by kind, on the owner's executor. INIT
 * requires loadState 1 and asks the loader to try an ordered list of paths. REFRESH requires
 * loadState 2 and tries only path 0. The task hands itself to the loader, and onResult then either
 * queues a DeferredTask with the result or handles the failure. After a failed INIT, a LOAD_FAILED
 * task sets loadState to 3 and flushes the buffered events. After a failed refresh, another
 * refresh is scheduled for later.
 */
package app.core;

import android.os.RemoteException;

import app.common.Preconditions;
import app.coroutines.DeferredTask;
import app.text.StringSizes;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

public final class ContainerTask implements Runnable {

    // Task kinds.
    private static final int REFRESH_TIMER = 0;
    private static final int POST_REFRESH = 1;
    private static final int LOAD_FAILED = 2;
    private static final int INIT = 3;
    private static final int REFRESH = 4;

    /**
     * This selects both the branch of run and the branch of onResult, so the same instance must
     * keep one kind.
     */
    public final int kind;

    public final Container owner;

    public ContainerTask(final Container owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case REFRESH_TIMER:
                // Rescheduling happens only while the container is in loadState 2; in any other
                // state this task does nothing.
                if (owner.loadState != 2) return;
                owner.refreshTimer.reschedule();
                return;

            case INIT: {
                // INIT is valid only while loadState is 1; in any other state checkState fails.
                Preconditions.checkState(owner.loadState == 1);

                // The loader is handed the paths in this order.
                ArrayList<Integer> paths = new ArrayList<Integer>();

                // The flag is cleared first, so a stale value cannot survive into the branch that
                // skips the preference.
                owner.forbidden = false;

                ContainerManager manager = ContainerManager.getInstance();
                // When the manager is in mode 2 for this same container, only path 0 is tried and
                // the FORBIDDEN_COUNT preference is not read.
                if (manager.mode == 2
                        && manager.containerId.equals(owner.containerId))
                {
                    paths.add(0);
                } else {
                    // Negative stored counts are clamped to 0. A count of 3 gives the order
                    // [1,0,2], and a count of 0 or a missing key gives [0,1,2].
                    owner.forbidden = Math.max(0L, owner.settings.getPreferences().getLong("FORBIDDEN_COUNT", 0L)) > 0L;

                    if (owner.forbidden) {
                        paths.add(1);
                        paths.add(0);
                    } else {
                        paths.add(0);
                        paths.add(1);
                    }

                    paths.add(2);
                }

                owner.loader.load(
                        owner.containerId,
                        owner.containerDefault,
                        owner.containerSeed,
                        paths,
                        this,
                        owner.settings);

                return;
            }

            case LOAD_FAILED: {
                // The state is set to 3 before the events are flushed, so anything that reads
                // loadState during the flush sees the failure.
                owner.loadState = 3;

                String containerId = owner.containerId;
                Logger2.error(new StringBuilder(StringSizes.sizeWith(26, containerId)).append("Container ").append(containerId).append(" loading failed.").toString());

                // Buffered events are replayed once. Passthrough events go to the measurement
                // proxy with their original time in milliseconds, and the others are only logged
                // and dropped.
                if (owner.pendingEvents != null) {
                    for (LogEvent event : owner.pendingEvents) {
                        if (event.passthrough) {
                            try {
                                owner.measurementProxy.logEvent(
                                        "app", event.name, event.params, event.timestamp.getTime());
                                Logger2.info(new StringBuilder(50 + String.valueOf(event.name).length()).append("Logged event ").append(event.name).append(" to Firebase (marked as passthrough).").toString());
                            } catch (RemoteException e) {
                                TagUtils.reportCrash(
                                        "Error logging event with measurement proxy:",
                                        e,
                                        owner.context);
                            }
                        } else {
                            Logger2.info(new StringBuilder(StringSizes.sizeWith(45, event.name)).append("Discarded event ").append(event.name).append(" (marked as non-passthrough).").toString());
                        }
                    }

                    // The buffer is cleared so that a later failure cannot replay the same events.
                    owner.pendingEvents = null;
                }

                return;
            }

            case POST_REFRESH:
                // POST_REFRESH does no loading itself; it queues a separate REFRESH task on the
                // same executor.
                owner.executor.execute(new ContainerTask(owner, REFRESH));
                return;

            case REFRESH:
            // Any unknown kind also runs as a refresh.
            default: {
                // A refresh is valid only once the container has reached loadState 2.
                Preconditions.checkState(owner.loadState == 2);

                ContainerManager manager = ContainerManager.getInstance();
                // The refresh is skipped under the same mode-2 condition that limits INIT to path
                // 0.
                if (manager.mode == 2
                        && manager.containerId.equals(owner.containerId))
                    return;

                String containerId = owner.containerId;
                Logger2.info(new StringBuilder(StringSizes.sizeWith(24, containerId)).append("Refreshing container ").append(containerId).append("...").toString());

                ArrayList<Integer> paths = new ArrayList<Integer>();
                paths.add(0);

                owner.loader.load(
                        owner.containerId,
                        owner.containerDefault,
                        owner.containerSeed,
                        paths,
                        this,
                        owner.settings);

                return;
            }
        }
    }

    /**
     * Called with the loader's result. INIT failures lead to LOAD_FAILED, while failures for every
     * other kind lead to a rescheduled refresh.
     */
    public void onResult(Result2 result) {
        switch (this.kind) {
            case INIT:
                // The status is compared by reference with Status.f, so only that exact object
                // counts as success.
                if (result.status == Status.f) {
                    owner.executor.execute(new DeferredTask(owner, result, 14, false));
                } else {
                    owner.executor.execute(new ContainerTask(owner, LOAD_FAILED));
                }
                return;
            default:
                if (result.status == Status.f) {
                    String containerId = owner.containerId;
                    Logger2.info(new StringBuilder(StringSizes.sizeWith(47, containerId)).append("Refreshed container ").append(containerId).append(". Reinitializing runtime...").toString());
                    owner.executor.execute(new DeferredTask(owner, result, 14, false));
                } else {
                    // The delay is 3600000 ms (one hour) added to what randomDelay returns for the
                    // bounds 600000 ms (ten minutes) and 86400000 ms (one day).
                    Container.scheduleRefresh(owner, owner.settings.randomDelay(600000L, 86400000L) + 3600000L);
                }
                return;
        }
    }
}
