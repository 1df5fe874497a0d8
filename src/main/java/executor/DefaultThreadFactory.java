/*
 * Creates numbered worker threads. Their run behavior (priority and an optional network ban) lives
 * in ExecutorWorkerThread, which reads this factory's daemon flag.
 */
package executor;

import java.util.concurrent.ThreadFactory;

public final class DefaultThreadFactory implements ThreadFactory {
    public int threadNum;
    public final String namePrefix;
    public final boolean daemon;

    public DefaultThreadFactory(String str, boolean z2) {
        this.namePrefix = str;
        this.daemon = z2;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final synchronized Thread newThread(Runnable runnable) {
        ExecutorWorkerThread executorWorkerThread;
        // Example: prefix "x" yields "glide-x-thread-0", then "glide-x-thread-1". synchronized
        // keeps the numbers unique across callers.
        executorWorkerThread = new ExecutorWorkerThread(this, runnable, "glide-" + this.namePrefix + "-thread-" + this.threadNum);
        this.threadNum = this.threadNum + 1;
        return executorWorkerThread;
    }
}
