/*
 * Declares a class whose companion object has no members.
 */
package app.analytics

class PageTrackerConstants {
    companion object
}
