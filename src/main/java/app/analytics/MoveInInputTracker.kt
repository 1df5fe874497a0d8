/*
 * Maps an input-page action plus the request model's flow flags to one analytics code. For most
 * eventTypes a when picks the flow in fixed priority: Home Move, then agent flowType, then
 * ClientLink (either flag), then everything else. Home Move codes go to Analytics.logEvent and all
 * others to AnalyticsReporter.send. Only housing_type carries the input value.
 */
package app.analytics

import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import analytics.Analytics

/**
 * 搬家Input相关事件
 */
class MoveInInputTracker {
    companion object {

        /**
         * 发送Move In Input相关事件
         */
        fun logInput(
            model: MoveInRequestModel?,
            eventType: String,
            inputValue: String = ""
        ) {
            // eventType is matched by exact string; a value outside these five cases falls through
            // this when, which has no else, so no event is recorded.
            when (eventType) {
                "cant_find_address" -> {
                    when {
                        // The first true branch wins, so a model with moveFlowType
                        // MOVE_FLOW_HOME_MOVE and flowType "agent" is logged as Home Move. With a
                        // null model every safe-call comparison is false and the outer else runs.
                        model?.moveFlowType == MoveInFlowConstants.MOVE_FLOW_HOME_MOVE ->
                            Analytics.logEvent("6D11SI") // Home Move流程的找不到地址
                        model?.flowType == "agent" ->
                            AnalyticsReporter.send("VW3JF0") // 代理流程的找不到地址
                        else -> {
                            when {
                                // Comparing with == true treats a null flag as false; with a null
                                // model this branch is skipped and the generic code is sent.
                                model?.isClientLink == true || model?.isClientLinkNrt == true ->
                                    AnalyticsReporter.send("J6YC6Z") // ClientLink流程的找不到地址
                                else -> AnalyticsReporter.send("4CEP45") // 其他流程的找不到地址
                            }
                        }
                    }
                }
                "next" -> {
                    when {
                        model?.moveFlowType == MoveInFlowConstants.MOVE_FLOW_HOME_MOVE ->
                            Analytics.logEvent("63V93W") // Home Move流程的Next
                        model?.flowType == "agent" ->
                            AnalyticsReporter.send("UYW4GQ") // 代理流程的Next
                        else -> {
                            when {
                                model?.isClientLink == true || model?.isClientLinkNrt == true ->
                                    AnalyticsReporter.send("13XFZK") // ClientLink流程的Next
                                else -> AnalyticsReporter.send("TR7M37") // 其他流程的Next
                            }
                        }
                    }
                }
                "page_show" -> {
                    when {
                        model?.moveFlowType == MoveInFlowConstants.MOVE_FLOW_HOME_MOVE ->
                            Analytics.logEvent("DN23AH") // Home Move流程的页面显示
                        model?.flowType == "agent" ->
                            AnalyticsReporter.send("ZL1EWE") // 代理流程的页面显示
                        else -> {
                            when {
                                model?.isClientLink == true || model?.isClientLinkNrt == true ->
                                    AnalyticsReporter.send("52214U") // ClientLink流程的页面显示
                                else -> AnalyticsReporter.send("M2AK7J") // 其他流程的页面显示
                            }
                        }
                    }
                }

                "housing_type" -> {
                    // Only this case forwards inputValue; when the caller omits it, the
                    // empty-string default is passed through rather than null.
                    when {
                        model?.moveFlowType == MoveInFlowConstants.MOVE_FLOW_HOME_MOVE ->
                            Analytics.logEvent("1HPZNZ", inputValue = inputValue) // Home Move流程的房屋类型
                        model?.flowType == "agent" ->
                            AnalyticsReporter.send("MHUIYN", inputValue = inputValue) // 代理流程的房屋类型（带输入值）
                        else -> {
                            when {
                                model?.isClientLink == true || model?.isClientLinkNrt == true ->
                                    AnalyticsReporter.send("9G44VV", inputValue = inputValue) // ClientLink流程的房屋类型（带输入值）
                                else -> AnalyticsReporter.send("BIEZAM", inputValue = inputValue) // 其他流程的房屋类型（带输入值）
                            }
                        }
                    }
                }
                "get_in_touch" -> {
                    // This case has no Home Move or agent check, so those flows get the ClientLink
                    // or generic code.
                    when {
                        model?.isClientLink == true || model?.isClientLinkNrt == true ->
                            AnalyticsReporter.send("Z4FYX8") // ClientLink流程的Get in touch
                        else -> AnalyticsReporter.send("ADUMKG") // 其他流程的Get in touch
                    }
                }
            }
        }
    }
}
