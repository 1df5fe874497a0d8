/*
 * Declares an empty class whose companion object holds no members.
 */
package analytics.event

class AnalyticsConstants {
    companion object {
    }
}
