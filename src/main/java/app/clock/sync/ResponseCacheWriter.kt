/*
 * Saves a synced time response by writing its current time, elapsed time and offset as three long
 * entries into the shared preferences behind the given response cache.
 */
package app.clock.sync

import app.clock.DeviceClock
import app.clock.SyncResponseCache
import app.clock.cache.SharedPreferencesResponseCache

class ResponseCacheWriter(
        private val syncResponseCache: SyncResponseCache,
        private val deviceClock: DeviceClock
) : PreferencesStore {
  /**
   * The cache passed in must be a SharedPreferencesResponseCache, or each cast throws
   * ClassCastException. The lock on this writer keeps saves that run at the same time from mixing
   * their puts. Each put uses its own editor and apply(), so the writes are queued without
   * waiting.
   */
  override fun saveResponse(response: CachedTimeResponse) {
    synchronized(this) {
      (syncResponseCache as SharedPreferencesResponseCache).sharedPreferences.edit()
              .putLong("com.lyft.kronos.cached_current_time", response.currentTime).apply()
      (syncResponseCache as SharedPreferencesResponseCache).sharedPreferences.edit()
              .putLong("com.lyft.kronos.cached_elapsed_time", response.elapsedTime).apply()
      (syncResponseCache as SharedPreferencesResponseCache).sharedPreferences.edit()
              .putLong("com.lyft.kronos.cached_offset", response.offset).apply()
    }
  }
}
