/*
 * Turns a screen action name and a move-in request model into at most one analytics call. The
 * choice depends on the model's moveFlowType, flowType and powerType. In the move-in flow, keys go
 * through the private AnalyticsEvents wrapper to AnalyticsReporter. In any other flow, one event
 * name shared by both power types goes straight to Analytics.logEvent. Nothing is stored between
 * calls and calls can come in any order; error events also carry a message, and upload_later
 * carries a destination page name.
 */
package app.analytics

import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import analytics.Analytics

/**
 * Holds no instance state; callers use the companion's functions without creating an object.
 */
class MoveInEventLogger {
    /**
     * The three-string overload passes its actionData as both errorMessage and
     * destinationPageName. So ("upload_later", "Home") sends "Home" as the page name, while the
     * message slot, unused for that event, gets it too.
     */
    companion object {
        /**
         * Sends the analytics event for the given event type. The key depends on the
         * move flow type, the flow type and the power type of the model.
         */
        fun trackEvent(
            model: MoveInRequestModel?,
            eventType: String,
            errorMessage: String = "",
            destinationPageName: String? = null,
        ) {
            // There is no else branch, so an unlisted eventType sends nothing. With a null model
            // every model?. comparison is null and equals no literal, so no event type sends
            // anything.
            when (eventType) {
                "page_show" -> {
                    // This test comes first, and inside it flowType "agent" wins over powerType.
                    // An agent request with powerType "ForcedMoveOut" gets only the agent key. A
                    // move-in request matching neither inner test sends nothing.
                    if (model?.moveFlowType == "MOVE_FLOW_MOVE_IN") {
                        if (model?.flowType == "agent") {
                            AnalyticsEvents.send(key = "1OS5B4")
                        } else if (model?.powerType == "CantFindAddress") {
                            AnalyticsEvents.send(key = "8P0UJ7")
                        } else if (model?.powerType == "ForcedMoveOut") {
                            AnalyticsEvents.send(key = "85XB5Y")
                        }
                    } else if (model?.powerType == "CantFindAddress" || model?.powerType == "ForcedMoveOut") {
                        // Outside the move-in flow, flowType is not read and both power types log
                        // this one name. Any other powerType, or a null one, logs nothing.
                        Analytics.logEvent(eventName = "PSA10V")
                    }
                }
                "close" -> {
                    // Same branching as page_show, with its own keys.
                    if (model?.moveFlowType == "MOVE_FLOW_MOVE_IN") {
                        if (model?.flowType == "agent") {
                            AnalyticsEvents.send(key = "3RJXQK")
                        } else if (model?.powerType == "CantFindAddress") {
                            AnalyticsEvents.send(key = "8N6AJQ")
                        } else if (model?.powerType == "ForcedMoveOut") {
                            AnalyticsEvents.send(key = "8F33UL")
                        }
                    } else if (model?.powerType == "CantFindAddress" || model?.powerType == "ForcedMoveOut") {
                        Analytics.logEvent(eventName = "86M1IM")
                    }
                }
                "back" -> {
                    // Same branching as page_show, with its own keys.
                    if (model?.moveFlowType == "MOVE_FLOW_MOVE_IN") {
                        if (model?.flowType == "agent") {
                            AnalyticsEvents.send(key = "U1PPGG")
                        } else if (model?.powerType == "CantFindAddress") {
                            AnalyticsEvents.send(key = "5E5WFU")
                        } else if (model?.powerType == "ForcedMoveOut") {
                            AnalyticsEvents.send(key = "3JS1P1")
                        }
                    } else if (model?.powerType == "CantFindAddress" || model?.powerType == "ForcedMoveOut") {
                        Analytics.logEvent(eventName = "JRU4JK")
                    }
                }
                "upload_doc" -> {
                    // Same branching as page_show, with its own keys.
                    if (model?.moveFlowType == "MOVE_FLOW_MOVE_IN") {
                        if (model?.flowType == "agent") {
                            AnalyticsEvents.send(key = "JO0IIT")
                        } else if (model?.powerType == "CantFindAddress") {
                            AnalyticsEvents.send(key = "TD0C25")
                        } else if (model?.powerType == "ForcedMoveOut") {
                            AnalyticsEvents.send(key = "A8O3KO")
                        }
                    } else if (model?.powerType == "CantFindAddress" || model?.powerType == "ForcedMoveOut") {
                        Analytics.logEvent(eventName = "QXTEP2")
                    }
                }
                "file_size_error" -> {
                    if (model?.moveFlowType == "MOVE_FLOW_MOVE_IN") {
                        if (model?.flowType == "agent") {
                            // value is always "0" for the error events. The message goes in msg
                            // and is the empty string when the caller passes none.
                            AnalyticsEvents.send(key = "Z5DXAW", value = "0", msg = errorMessage)
                        } else if (model?.powerType == "CantFindAddress") {
                            AnalyticsEvents.send(key = "7RTFTX", value = "0", msg = errorMessage)
                        } else if (model?.powerType == "ForcedMoveOut") {
                            AnalyticsEvents.send(key = "IVRK6C", value = "0", msg = errorMessage)
                        }
                    } else if (model?.powerType == "CantFindAddress" || model?.powerType == "ForcedMoveOut") {
                        // Outside the move-in flow the error text travels as the parameter
                        // argument, not as a message field.
                        Analytics.logEvent(eventName = "6NXSH5", parameter = errorMessage)
                    }
                }
                "file_format_error" -> {
                    // Same shape as file_size_error: value "0" plus the caller's message in every
                    // branch.
                    if (model?.moveFlowType == "MOVE_FLOW_MOVE_IN") {
                        if (model?.flowType == "agent") {
                            AnalyticsEvents.send(key = "DPXPNJ", value = "0", msg = errorMessage)
                        } else if (model?.powerType == "CantFindAddress") {
                            AnalyticsEvents.send(key = "2VHNON", value = "0", msg = errorMessage)
                        } else if (model?.powerType == "ForcedMoveOut") {
                            AnalyticsEvents.send(key = "CBF4Z4", value = "0", msg = errorMessage)
                        }
                    } else if (model?.powerType == "CantFindAddress" || model?.powerType == "ForcedMoveOut") {
                        Analytics.logEvent(eventName = "6L48HO", parameter = errorMessage)
                    }
                }
                "submit" -> {
                    // Same branching as page_show, with its own keys.
                    if (model?.moveFlowType == "MOVE_FLOW_MOVE_IN") {
                        if (model?.flowType == "agent") {
                            AnalyticsEvents.send(key = "MOIZJ5")
                        } else if (model?.powerType == "CantFindAddress") {
                            AnalyticsEvents.send(key = "N5D9MJ")
                        } else if (model?.powerType == "ForcedMoveOut") {
                            AnalyticsEvents.send(key = "SZWGR4")
                        }
                    } else if (model?.powerType == "CantFindAddress" || model?.powerType == "ForcedMoveOut") {
                        Analytics.logEvent(eventName = "GTPI4A")
                    }
                }
                "upload_later" -> {
                    // Unlike the events above, there is no agent branch. An agent request whose
                    // powerType is "CantFindAddress" still sends the power-type key here.
                    if (model?.moveFlowType == "MOVE_FLOW_MOVE_IN") {
                        if (model?.powerType == "CantFindAddress") {
                            // destinationPageName may be null; it is handed on unchanged and ends
                            // up as the reporter's pageName.
                            AnalyticsEvents.send(
                                key = "7HWOUB",
                                destinationPageName = destinationPageName
                            )
                        } else if (model?.powerType == "ForcedMoveOut") {
                            AnalyticsEvents.send(
                                key = "LTW6LM",
                                destinationPageName = destinationPageName
                            )
                        }
                    } else if (model?.powerType == "CantFindAddress" || model?.powerType == "ForcedMoveOut") {
                        // The non-move-in call also carries the destination page name, again
                        // possibly null.
                        Analytics.logEvent(
                            eventName = "NWW79B",
                            destinationPageName = destinationPageName
                        )
                    }
                }
                "get_in_touch" -> {
                    // Same branching as page_show, with its own keys.
                    if (model?.moveFlowType == "MOVE_FLOW_MOVE_IN") {
                        if (model?.flowType == "agent") {
                            AnalyticsEvents.send(key = "QMNLPF")
                        } else if (model?.powerType == "CantFindAddress") {
                            AnalyticsEvents.send(key = "ZEVQNV")
                        } else if (model?.powerType == "ForcedMoveOut") {
                            AnalyticsEvents.send(key = "PYY9CD")
                        }
                    } else if (model?.powerType == "CantFindAddress" || model?.powerType == "ForcedMoveOut") {
                        Analytics.logEvent(eventName = "A9D2X2")
                    }
                }
                "box_view" -> {
                    // box_view is only logged in the move-in flow. Both power types share one key,
                    // and neither flowType nor other flows produce a call.
                    if (model?.moveFlowType == "MOVE_FLOW_MOVE_IN") {
                        if (model?.powerType == "CantFindAddress" || model?.powerType == "ForcedMoveOut") {
                            AnalyticsEvents.send(key = "RUC32X")
                        }
                    }
                }
            }
        }

        /** The upload-later checkbox names its arguments so; the same event as above. */
        fun trackEvent(moveInStatusModel: MoveInRequestModel?, actionName: String, actionData: String) =
            trackEvent(moveInStatusModel, actionName, actionData, actionData)
    }
}

/** The move-in flow's events (move_in.json) under the names this logger calls. */
private object AnalyticsEvents {
    /**
     * Forwards to AnalyticsReporter.send, passing destinationPageName as the pageName argument. It
     * stays null when the caller omits it, as every call except upload_later does.
     */
    fun send(key: String, destinationPageName: String? = null) = AnalyticsReporter.send(key, pageName = destinationPageName)
    /**
     * Forwards key, value and msg positionally in that order. The only callers are the two error
     * events, which always pass "0" as value.
     */
    fun send(key: String, value: String, msg: String) = AnalyticsReporter.send(key, value, msg)
}
