/*
 * Wraps a ThreadPoolExecutor and forwards each ExecutorService call to it unchanged. Pooling,
 * queuing, rejection and shutdown rules are therefore all the delegate's.
 */
package executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
    /**
     * Ten seconds in milliseconds, that is 10000.
     */
    public static final long KEEP_ALIVE_MILLIS = TimeUnit.SECONDS.toMillis(10);
    /**
     * volatile makes each write visible to other threads at once.
     */
    public static volatile int sequence;
    public final ThreadPoolExecutor delegate;

    public DelegatingExecutorService(ThreadPoolExecutor delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean awaitTermination(long j5, TimeUnit timeUnit) throws InterruptedException {
        // Blocks until the delegate finishes after a shutdown, the timeout passes, or the thread
        // is interrupted. Returns false on timeout.
        return this.delegate.awaitTermination(j5, timeUnit);
    }

    @Override
    public void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public void shutdown() {
        // Stops new submissions, but tasks already queued still run.
        this.delegate.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        // Interrupts running tasks and returns the queued ones that never started.
        return this.delegate.shutdownNow();
    }

    @Override
    public String toString() {
        return this.delegate.toString();
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> collection) throws InterruptedException {
        // Waits for every task. Each returned Future is done, holding either a result or an
        // exception.
        return this.delegate.invokeAll(collection);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> collection) throws InterruptedException, ExecutionException {
        // Returns the result of one task that completed without throwing and cancels the rest.
        return this.delegate.invokeAny(collection);
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        // Exceptions from the task are kept in the Future and surface from get rather than here.
        return this.delegate.submit(runnable);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> collection, long j5, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.invokeAll(collection, j5, timeUnit);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> collection, long j5, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(collection, j5, timeUnit);
    }

    @Override
    public <T> Future<T> submit(Runnable runnable, T t) {
        return this.delegate.submit(runnable, t);
    }

    @Override
    public <T> Future<T> submit(Callable<T> callable) {
        return this.delegate.submit(callable);
    }
}
