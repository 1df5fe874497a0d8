/*
 * Declares a class whose companion object holds no members.
 */
package app.analytics

 class MoveInStatusConstants {
    companion object
}
