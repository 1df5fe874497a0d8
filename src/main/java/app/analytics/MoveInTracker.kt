/*
 * Chooses one analytics code for a move-in entry-page action from eventType, the model's
 * moveFlowType and ClientLink flags, and isNewRequest. Four named actions share one shape: Move
 * Out and Home Move go straight to Analytics.logEvent, while Move In is split into ClientLink, new
 * request and existing request and sent through AnalyticsReporter.send. Any other eventType is
 * reported only for a new Move In request.
 */
package app.analytics

import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import analytics.Analytics

/**
 * @description: 埋点 Move In入口
 */
class MoveInTracker {
    companion object {
        /**
         * 发送Move In相关事件
         *
         * @param model 数据模型
         * @param eventType 事件类型 ("page_show", "get_in_touch", "back_to_home", "support_center", "pending_upload_id")
         * @param isNewRequest 是否为New Request销售单
         */
        fun logEvent(model: MoveInRequestModel?, eventType: String, isNewRequest: Boolean) {
            // eventType is matched by exact string; unlike the four named cases, the else branch
            // at the end catches every other value, including misspelled ones.
            when (eventType) {
                "page_show" -> {
                    // A null model or null moveFlowType becomes the empty string, which matches
                    // none of the three flow constants; since this when has no else, nothing is
                    // logged. The same holds for any unknown flow type.
                    val moveFlowType = model?.moveFlowType ?: ""
                    when (moveFlowType) {
                        // For Move Out and Home Move the ClientLink flags and isNewRequest play no
                        // part.
                        MoveInFlowConstants.MOVE_FLOW_MOVE_OUT -> {
                            Analytics.logEvent("5SKZSM") // Move Out进入
                        }
                        MoveInFlowConstants.MOVE_FLOW_HOME_MOVE -> {
                            Analytics.logEvent("V43EHJ") // Home Move进入
                        }
                        MoveInFlowConstants.MOVE_FLOW_MOVE_IN -> {
                            when {
                                // ClientLink is checked before isNewRequest, so a Move In model
                                // with isClientLinkNrt true and isNewRequest true reports the
                                // ClientLink code. Reaching the existing-request branch needs both
                                // flags false or null and isNewRequest false.
                                model?.isClientLink == true || model?.isClientLinkNrt == true -> {
                                    // ClientLink流程
                                    AnalyticsReporter.send("BUIUKN") // ClientLink进入
                                }

                                // isNewRequest comes from the caller, not from the model.
                                isNewRequest -> {
                                    AnalyticsReporter.send("GNBB2T") //New Request销售单进入
                                }

                                else -> {
                                    AnalyticsReporter.send("O3KOLT") //Existing Request销售单进入
                                }
                            }
                        }
                    }
                }

                "get_in_touch" -> {
                    // Same flow dispatch as page_show; only the codes differ.
                    val moveFlowType = model?.moveFlowType ?: ""
                    when (moveFlowType) {
                        MoveInFlowConstants.MOVE_FLOW_MOVE_OUT -> {
                            Analytics.logEvent("V2QQHI") // Move Out Get In Touch
                        }
                        MoveInFlowConstants.MOVE_FLOW_HOME_MOVE -> {
                            Analytics.logEvent("CUKWY0") // Home Move Get In Touch
                        }
                        MoveInFlowConstants.MOVE_FLOW_MOVE_IN -> {
                            when {
                                model?.isClientLink == true || model?.isClientLinkNrt == true -> {
                                    // ClientLink流程
                                    AnalyticsReporter.send("5NVQ31") // ClientLink流程Get In Touch
                                }

                                isNewRequest -> {
                                    AnalyticsReporter.send("BR0AX9") // New Request Get In Touch
                                }

                                else -> {
                                    AnalyticsReporter.send("W6LMSZ") // Existing Request Get In Touch
                                }
                            }
                        }
                    }
                }

                "back_to_home" -> {
                    // Same three-flow split again, with back-to-home codes.
                    val moveFlowType = model?.moveFlowType ?: ""
                    when (moveFlowType) {
                        MoveInFlowConstants.MOVE_FLOW_MOVE_OUT -> {
                            Analytics.logEvent("06FYCY") // Move Out Back to Home
                        }
                        MoveInFlowConstants.MOVE_FLOW_HOME_MOVE -> {
                            Analytics.logEvent("UCWH63") // Home Move Back to Home
                        }
                        MoveInFlowConstants.MOVE_FLOW_MOVE_IN -> {
                            when {
                                model?.isClientLink == true || model?.isClientLinkNrt == true -> {
                                    // ClientLink流程
                                    AnalyticsReporter.send("HWD75D") // ClientLink流程Back To Home
                                }

                                isNewRequest -> {
                                    AnalyticsReporter.send("Z2KCA6") // New Request Back To Home
                                }

                                else -> {
                                    AnalyticsReporter.send("WGR4IV") // Existing Request Back To Home
                                }
                            }
                        }
                    }
                }

                "support_center" -> {
                    // Same three-flow split again, with support-center codes.
                    val moveFlowType = model?.moveFlowType ?: ""
                    when (moveFlowType) {
                        MoveInFlowConstants.MOVE_FLOW_MOVE_OUT -> {
                            Analytics.logEvent("ERZRPL") // Move Out Support Center
                        }
                        MoveInFlowConstants.MOVE_FLOW_HOME_MOVE -> {
                            Analytics.logEvent("V93W6D") // Home Move Support Center
                        }
                        MoveInFlowConstants.MOVE_FLOW_MOVE_IN -> {
                            when {
                                model?.isClientLink == true || model?.isClientLinkNrt == true -> {
                                    // ClientLink流程
                                    AnalyticsReporter.send("PZE5CS") // ClientLink流程Support Center
                                }

                                isNewRequest -> {
                                    AnalyticsReporter.send("IGWBSW") // New Request Support Center
                                }

                                else -> {
                                    AnalyticsReporter.send("GD5JD6") // Existing Request Support Center
                                }
                            }
                        }
                    }
                }

                else -> {
                    // 其他事件：仅对Move In 新销售单发送
                    if (model?.moveFlowType == MoveInFlowConstants.MOVE_FLOW_MOVE_IN && isNewRequest) {
                        // Reached only for a Move In model with isNewRequest true; a null model
                        // fails the comparison, so nothing is sent. pending_upload_id gets its own
                        // code and every other eventType shares one generic code.
                        if (eventType == "pending_upload_id") {
                            AnalyticsReporter.send("074OZC") // 上传ID事件
                        } else {
                            AnalyticsReporter.send("U24ETU") // 其他New Request事件
                        }
                    }
                }
            }
        }
    }
}
