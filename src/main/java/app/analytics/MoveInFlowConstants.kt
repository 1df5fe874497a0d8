/*
 * Names the three move flow types that the trackers compare against moveFlowType.
 */
package app.analytics

 class MoveInFlowConstants {
    companion object {
        // 流程类型常量
        const val MOVE_FLOW_MOVE_IN = "MOVE_FLOW_MOVE_IN"
        const val MOVE_FLOW_MOVE_OUT = "MOVE_FLOW_MOVE_OUT"
        const val MOVE_FLOW_HOME_MOVE = "MOVE_FLOW_HOME_MOVE"
    }
}
