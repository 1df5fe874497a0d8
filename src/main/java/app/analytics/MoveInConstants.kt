/*
 * Holds the attribute key MovePageEvent uses to attach a move-in status.
 */
package app.analytics

 class MoveInConstants {
    companion object {
        // Attribute 类型常量
        const val ATTR_MOVE_IN_STATUS = "move_in_status"
    }
}
