/*
 * Runs time synchronization on a single background thread, with an atomic state that lets only one
 * sync be queued at a time. sync() moves the state from IDLE to SYNCING, then submits a TaskRunner
 * followed by a task that resets the state to IDLE; if the state is STOPPED, sync() throws.
 */
package app.clock.sync

import app.clock.DeviceClock
import app.clock.SyncCallback
import app.clock.SyncDefaults
import app.tasks.TaskRunner
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

internal class TimeSyncService @JvmOverloads constructor(
        private val sntpClient: SntpClient,
        private val deviceClock: DeviceClock,
        private val responseCache: PreferencesStore,
        private val syncCallback: SyncCallback?,
        private val ntpHosts: List<String>,
        private val requestTimeout: Long = SyncDefaults.requestTimeout,
        private val minWaitTime: Long = SyncDefaults.minWaitTime,
        private val cacheValidity: Long = SyncDefaults.cacheValidity,
        private val syncPeriod: Long = SyncDefaults.syncPeriod
) : EBillingEmailCheckStatusMapping {
  private val syncState: AtomicReference<SyncState> = AtomicReference(SyncState.IDLE)
  private val lastSyncTime = AtomicLong(0)
  private val syncExecutor: ExecutorService =
          Executors.newSingleThreadExecutor(SyncThreadFactory)

  private fun checkNotShutdown() {
    // check throws IllegalStateException with this message when the state is STOPPED.
    check(syncState.get() != SyncState.STOPPED) {
      "Service already shutdown"
    }
  }

  fun sync() {
    checkNotShutdown()
    // Only the caller that wins the switch from IDLE to SYNCING submits work; calls made while
    // SYNCING return without queuing anything.
    if (syncState.compareAndSet(SyncState.IDLE, SyncState.SYNCING)) {
      syncExecutor.submit(TaskRunner(this, 6))
      // The executor has one thread and runs tasks in order, so this reset runs only after the
      // TaskRunner above finishes, and the state stays SYNCING for the whole run.
      syncExecutor.submit(Runnable { syncState.compareAndSet(SyncState.SYNCING, SyncState.IDLE) })
    }
  }

}
