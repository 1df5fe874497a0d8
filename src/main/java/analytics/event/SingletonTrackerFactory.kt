/*
 * Creates a new AnalyticsTracker on each call; it serves as the initializer for instanceLazy.
 */
package analytics.event

object SingletonTrackerFactory : () -> AnalyticsTracker{

    override fun invoke(): AnalyticsTracker {
        return AnalyticsTracker()
    }
}
