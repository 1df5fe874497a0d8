/*
 * Keeps one shared AdIdProvider for the process, built on first request from the application
 * context, and starts its worker thread exactly once, when that instance is created. The worker
 * runs TaskRunner with this provider and the number 25, and the volatile fields are shared between
 * that thread and callers. requestRefresh wakes a thread waiting on sleepLock, but at most once
 * per 30 seconds.
 */
package app.core;

import android.content.Context;

import app.tasks.TaskRunner;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class AdIdProvider {

    private static final long REFRESH_REQUEST_MIN_INTERVAL = 30000L;

    public static AdIdProvider instance = null;

    public static final Object instanceLock = new Object();

    public volatile AdvertisingIdClient.Info advertisingInfo;

    public final Context context;

    public final InfoFetcher infoFetcher = new InfoFetcher(this);

    public volatile long lastFetchTime = 0L;

    public volatile long lastRequestTime;

    public volatile boolean enabled = true;

    public final Thread worker;

    public final Object sleepLock = new Object();

    public static AdIdProvider getInstance(final Context context) {
        // The null check is repeated inside the lock, so two threads racing here still build and
        // start only one provider.
        if (AdIdProvider.instance == null) {
            synchronized (AdIdProvider.instanceLock) {
                if (AdIdProvider.instance == null) {
                    AdIdProvider.instance = new AdIdProvider(context);
                    // The worker is started only here, so a provider made with the public
                    // constructor has a thread that is never started.
                    AdIdProvider.instance.worker.start();
                }
            }
        }
        return AdIdProvider.instance;
    }

    public AdIdProvider(final Context context) {
        // The application context is kept instead of the caller's context; a null context is
        // stored as null.
        if (context != null) {
            this.context = context.getApplicationContext();
        } else {
            this.context = context;
        }

        // The throttle starts at construction, so a requestRefresh 10000 ms after creation does
        // nothing, because 10000 is not above 30000.
        this.lastRequestTime = System.currentTimeMillis();
        this.worker = new Thread(new TaskRunner(this, 25));
    }

    public final void requestRefresh() {
        if (System.currentTimeMillis() - this.lastRequestTime > REFRESH_REQUEST_MIN_INTERVAL) {
            synchronized (this.sleepLock) {
                // notify needs the monitor of sleepLock and wakes at most one waiting thread; if
                // none is waiting, the signal is lost.
                this.sleepLock.notify();
            }
            this.lastRequestTime = System.currentTimeMillis();
        }
    }

}
