/*
 * Thread with two roles chosen by type. Type 0 runs a pool task for DefaultThreadFactory with
 * lowered priority and optional StrictMode. Type 1 shuts down a ScheduledExecutorService within a
 * bounded wait.
 */
package executor;

import android.os.StrictMode;
import android.util.Log;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorWorkerThread extends Thread {
    public final int type;
    public final Object target;

    public ExecutorWorkerThread(ScheduledExecutorService scheduledExecutorService) {
        super("dd-exec-shutdown-hook");
        this.type = 1;
        this.target = scheduledExecutorService;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // The constructor used fixes type, and the class of target follows from it, so each cast
        // below matches.
        switch (this.type) {
            case 0:
                // Android priorities are Linux nice values, so 9 is lower priority than the
                // default 0.
                android.os.Process.setThreadPriority(9);
                // With the factory's daemon flag set, any network access on this thread kills the
                // process.
                if (((DefaultThreadFactory) this.target).daemon) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    super.run();
                    return;
                } catch (Throwable e) {
                    // 6 is Log.ERROR. The throwable is swallowed either way, so the thread ends
                    // normally.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", e);
                        return;
                    }
                    return;
                }
            default:
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.target;
                scheduledExecutorService.shutdown();
                try {
                    // Waits up to 5 seconds for queued tasks, then interrupts what remains. An
                    // interrupt while waiting skips straight to shutdownNow.
                    if (!scheduledExecutorService.awaitTermination(5L, TimeUnit.SECONDS)) {
                        scheduledExecutorService.shutdownNow();
                        return;
                    }
                    return;
                } catch (InterruptedException unused) {
                    scheduledExecutorService.shutdownNow();
                    return;
                }
        }
    }

    public ExecutorWorkerThread(DefaultThreadFactory defaultThreadFactory, Runnable runnable, String str) {
        super(runnable, str);
        this.type = 0;
        this.target = defaultThreadFactory;
    }
}
