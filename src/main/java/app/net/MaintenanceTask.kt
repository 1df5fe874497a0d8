/*
 * Runs one of two periodic cleanups, picked by kind: 0 trims a DiskCache and rebuilds its journal
 * when needed, any other value evicts idle connections from a ConnectionPool. Each run returns -1
 * when there is nothing more to wait for, 0 right after an eviction or a lost race, or the
 * nanoseconds left before the oldest idle connection passes its keep-alive time.
 */
package app.net

import app.connection.Connection
import app.connection.ConnectionPool
import app.coroutine.CoroutineLauncher
import app.io.DiscardingSink
import app.support.Util
import app.task.Task2
import java.io.IOException

class MaintenanceTask(owner: Any, name: String, kind: Int) : Task2(name) {
    private val owner: Any
    private val kind: Int

    init {
        this.owner = owner
        this.kind = kind
    }

    override fun runOnce(): Long {
        when (kind) {
            0 -> {
                owner as DiskCache
                synchronized(owner) {
                    // A cache not yet initialized or already closed is left alone.
                    if (!owner.initialized || owner.closed) {
                        return -1
                    }
                    try {
                        // A failed trim is only recorded, so the journal rebuild below is still
                        // attempted.
                        owner.trimToSize()
                    } catch (_: IOException) {
                        owner.mostRecentTrimFailed = true
                    }
                    try {
                        if (owner.journalRebuildRequired()) {
                            owner.rebuildJournal()
                            // The counter starts again from zero because the rebuilt journal holds
                            // no redundant entries.
                            owner.redundantOpCount = 0
                        }
                    } catch (_: IOException) {
                        owner.mostRecentRebuildFailed = true
                        // After a failed rebuild, journal writes go to a sink that drops them
                        // instead of failing again.
                        owner.journalWriter = CoroutineLauncher.buffer(DiscardingSink())
                    }
                    return -1
                }
            }

            else -> {
                owner as ConnectionPool
                // One timestamp serves the whole scan; the check at 395 relies on now being the
                // same value used to compute longestIdleDurationNs.
                val now: Long = System.nanoTime()
                var longestIdleConnection: Connection? = null
                // Starting at Long.MIN_VALUE lets the first idle connection always become the
                // longest idle.
                var longestIdleDurationNs = Long.MIN_VALUE
                var idleConnectionCount = 0
                var inUseConnectionCount = 0
                for (connection: Connection in owner.connections) {
                    synchronized(connection) {
                        // Connections still holding allocations count as in use and are left out
                        // of the idle search.
                        if (owner.pruneAndGetAllocationCount(connection, now) > 0) {
                            inUseConnectionCount++
                            return@synchronized
                        }
                        idleConnectionCount++
                        val idleDurationNs = now - connection.idleAtNs
                        if (idleDurationNs > longestIdleDurationNs) {
                            longestIdleConnection = connection
                            longestIdleDurationNs = idleDurationNs
                        }
                    }
                }
                val keepAliveDurationNs: Long = owner.keepAliveDurationNs
                // Example: keep-alive 5 min, longest idle 2 min, 3 idle and at most 5 allowed
                // returns 3 min; no idle but some in use returns the full keep-alive; an empty
                // pool returns -1.
                if (longestIdleDurationNs < keepAliveDurationNs && idleConnectionCount <= owner.maxIdleConnections) {
                    if (idleConnectionCount > 0) {
                        return keepAliveDurationNs - longestIdleDurationNs
                    } else if (inUseConnectionCount > 0) {
                        return keepAliveDurationNs
                    }
                    return -1
                }
                val connection: Connection = longestIdleConnection!!
                synchronized(connection) {
                    // The scan ran under separate locks, so the connection is checked again before
                    // it is removed.
                    if (!connection.calls.isEmpty()) {
                        return 0  // No longer idle.
                    }
                    if (connection.idleAtNs + longestIdleDurationNs != now) {
                        return 0  // No longer oldest.
                    }
                    connection.noNewExchanges = true
                    owner.connections.remove(connection)
                }
                // The socket is closed after the connection's lock is released.
                Util.closeQuietly(connection.socket!!)
                if (owner.connections.isEmpty()) {
                    // Once the pool is empty, queued cleanup tasks are cancelled.
                    owner.cleanupQueue.cancelAll()
                }
                return 0
            }
        }
    }
}
