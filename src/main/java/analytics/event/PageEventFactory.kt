/*
 * Maps flow, bill and screen state to fixed PageEventEntity values for analytics. Each method is a
 * plain lookup: the caller passes a flow string or screen instance and gets back a new entity. The
 * methods share no state and need no call order. Matching is exact and case-sensitive, and any
 * input that matches nothing falls through to a default branch instead of failing.
 */
package analytics.event

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceVerifyIdScreen
import com.belvavex.clp_revamp.modules.login.screens.OtpLoginVerifyScreen
import com.belvavex.clp_revamp.modules.login.screens.OtpVerifyScreen
import com.belvavex.clp_revamp.modules.profile.screen.EditOtpVerifyScreen

object PageEventFactory {
    /**
     * Only "moveout" and "associateCA" are recognised; any other string, such as "moveOut", yields
     * the general homepage entity.
     */
    fun createFlowEvent(flowType: String): PageEventEntity {
        return if (flowType == "moveout") {
            PageEventEntity("move_out", "Sn9U7P", "move_out_homepage")
        } else if (flowType == "associateCA") {
            PageEventEntity(
                "account_association",
                "g78vsC",
                "account_association_application_submitted"
            )
        } else {
            PageEventEntity("general", "eVucBe", "homepage")
        }
    }

    /**
     * A billType of "BillTypeReceiving" wins whatever lastBillMethod is. Otherwise lastBillMethod
     * is compared to the email string in the current language, so a null or untranslated value
     * falls through to the post entity.
     */
    fun createBillEvent(billType: String, lastBillMethod: String?): PageEventEntity {
        return if (billType == "BillTypeReceiving") {
            PageEventEntity("move_out", "TekVbn", "move_out_receiving_last_bill")
        } else if (lastBillMethod == LanguageStrings.getString(R.string.str_email)) {
            PageEventEntity("move_out", "8Xhymf", "move_out_last_bill_email")
        } else {
            PageEventEntity("move_out", "IDpb23", "move_out_last_bill_post")
        }
    }

    /**
     * Unlike the other builders, these entities also carry a submit event name, the "Submit"
     * action and an event id. Any flow other than home move or move out, MOVE_FLOW_MOVE_IN
     * included, gets the move-in summary.
     */
    fun createMoveFlowEvent(flowType: String): PageEventEntity {
        return when (flowType) {
            "MOVE_FLOW_HOME_MOVE" -> {
                PageEventEntity(
                    "home_move",
                    "ZnNQAN",
                    "home_move_summary",
                    "home_move_submit",
                    "Submit",
                    "GvONj6"
                )
            }
            "MOVE_FLOW_MOVE_OUT" -> {
                PageEventEntity(
                    "move_out",
                    "1Wzocr",
                    "move_out_summary",
                    "move_out_submit",
                    "Submit",
                    "Jj8UC6"
                )
            }
            else -> {
                PageEventEntity(
                    "move_in",
                    "AoZewI",
                    "move_in_summary",
                    "move_in_submit",
                    "Submit",
                    "1QzrFf"
                )
            }
        }
    }

    fun createOtpVerifyEvent(
        instance: OtpVerifyScreen,
        type: String,
        flowType: String?
    ): PageEventEntity {
        // Only the else branch uses this; any type other than "PROFILE_MOBILE" selects the email
        // ids and names.
        val isMobileType = type == "PROFILE_MOBILE"
        // A null flowType, or MOVE_FLOW_MOVE_OUT, has no case of its own and falls through to the
        // screen-type checks.
        return when (flowType) {
            "MOVE_FLOW_HOME_MOVE" -> {
                PageEventEntity(
                    "home_move",
                    "WPok4U",
                    "home_move_email_otp_verification"
                )
            }

            "MOVE_FLOW_MOVE_IN" -> {
                PageEventEntity(
                    "move_in",
                    "WzJwkP",
                    "move_in_email_otp_verification"
                )
            }

            else -> {
                // The checks run in order and the first match wins. Example: a null flowType, an
                // OtpLoginVerifyScreen and type "PROFILE_MOBILE" give category profile_login with
                // the mobile otp verification name.
                if (instance is OtpLoginVerifyScreen) {
                    PageEventEntity(
                        "profile_login",
                        if (isMobileType) "B2uqoo" else "liGn7O",
                        if (isMobileType) "profile_login_mobile_otp_verification" else "profile_login_email_otp_verification"
                    )
                } else if (instance is EditOtpVerifyScreen) {
                    // The edit screen keeps the profile_login category, while its page names use
                    // the profile_management prefix.
                    PageEventEntity(
                        "profile_login",
                        if (isMobileType) "EpQodW" else "FbTYGa",
                        if (isMobileType) "profile_management_mobile_otp_verfication" else "profile_management_email_otp_verfication"
                    )
                } else {
                    // Any other OtpVerifyScreen counts as profile creation.
                    PageEventEntity(
                        "profile_creation",
                        if (isMobileType) "0ktc3P" else "bqNx6f",
                        if (isMobileType) "profile_creation_mobile_otp_verfication" else "profile_creation_email_otp_verfication"
                    )
                }
            }
        }
    }

    fun createVerifyIdEvent(instance: BaseScreen, flowType: String): PageEventEntity {
        // The flow checks come before the screen check, so an ElectricityServiceVerifyIdScreen in
        // a move flow reports that move flow, not add_electricity.
        return when {
            flowType == "MOVE_FLOW_MOVE_IN" -> {
                PageEventEntity(
                    "move_in", "buQu0y", "move_in_verify_your_identity"
                )
            }

            flowType == "MOVE_FLOW_HOME_MOVE" -> {
                PageEventEntity(
                    "home_move", "1nNPIO", "home_move_verify_your_identity"
                )
            }

            flowType == "MOVE_FLOW_MOVE_OUT" -> {
                PageEventEntity(
                    "move_out", "U2w3Np", "move_out_verify_your_identity"
                )
            }

            instance is ElectricityServiceVerifyIdScreen -> {
                PageEventEntity(
                    "add_electricity", "T0kWbY", "add_electricity_verify_your_identity"
                )
            }

            else -> {
                // Reached when no move flow matches and the screen is not the electricity one.
                PageEventEntity("profile_login", "1ey7mR", "profile_login_verify_your_identity")
            }
        }
    }

    /**
     * A null flowType, MOVE_FLOW_MOVE_OUT or any unknown value gives the add_electricity entity.
     */
    fun createVerifyIdLaterEvent(flowType: String?): PageEventEntity {
        return when (flowType) {
            "MOVE_FLOW_HOME_MOVE" -> {
                PageEventEntity(
                    "home_move",
                    "bNos3Y",
                    "home_move_verify_your_id_later"
                )
            }

            "MOVE_FLOW_MOVE_IN" -> {
                PageEventEntity(
                    "move_in",
                    "L2Szwt",
                    "move_in_verify_id_later"
                )
            }
            else -> {
                PageEventEntity(
                    "add_electricity",
                    "XCLiz3",
                    "add_electricity_verify_your_id_later"
                )
            }
        }
    }
}
