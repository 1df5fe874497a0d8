/*
 * Dispatches the OTP verify screen's callbacks by an index fixed at construction. Most branches
 * send analytics through ProfileCreationTracker, Tracking and AnalyticsReporter, reading
 * profileType and the move-in flow type from the screen. Indices 1, 3 and 5 return values built
 * from screen state, and the rest return Unit. Several branches cast input without checks, so
 * callers must pass the type each index expects.
 */
package app.login.callbacks

import analytics.event.ButtonEvent
import analytics.event.PageEventFactory
import analytics.event.ProfileCreationTracker
import app.analytics.AnalyticsReporter
import app.login.flow.ProfileInfo
import app.login.flow.ProfileSetupViewModel
import com.belvavex.clp_revamp.modules.login.screens.OtpVerifyScreen
import analytics.event.Tracking

class OtpVerifyActions(
    val screen: OtpVerifyScreen,
    val actionIndex: Int
) : (Any?) -> Any? {
    // Each index selects one of the OTP verify screen's callbacks.
    override fun invoke(input: Any?): Any? = when (actionIndex) {
        // Index 0, verify tapped: always sends two tracker events and a Verify button event, with
        // a mobile-only event sent before them.
        0 -> run {
            // The cast throws unless input is Unit.
            val it = input as Unit
            if (screen.profileType == "PROFILE_MOBILE") {
                ProfileCreationTracker.trackEvent("E745ZV")
            }
            ProfileCreationTracker.run { trackEvent("FP4V2I"); trackEvent("7M3XV3") }

            val profileType = screen.profileType
            val pageEvent =
                PageEventFactory.createOtpVerifyEvent(screen, profileType, screen.flowModel.moveFlowType)

            Tracking.track(
                ButtonEvent(
                    "otp_verify", 
                    "E745ZV",
                    "Verify",
                    pageId = pageEvent.pageId,
                    pageName = pageEvent.pageName,
                    pageCategory = pageEvent.pageCategory
                )
            )
            
            // Runs for move-in flows only; a null flow type becomes an empty string and never
            // matches. One of four codes is picked by client-link state and profile type, and any
            // other profile type sends nothing.
            if ((screen.flowState.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_MOVE_IN") {
                if (screen.isClientLinkFlow()) {
                    if (screen.profileType == "PROFILE_MOBILE") {
                        AnalyticsReporter.send("LZJMW3")
                    } else if (screen.profileType == "PROFILE_EMAIL") {
                        AnalyticsReporter.send("J45S59")
                    }
                } else {
                    if (screen.profileType == "PROFILE_MOBILE") {
                        AnalyticsReporter.send("E05IOG")
                    } else if (screen.profileType == "PROFILE_EMAIL") {
                        AnalyticsReporter.send("CXEQ8Q")
                    }
                }
            }
            
            Unit
        }
        // Index 1 copies the profile type onto the screen's profile model before handing that
        // model to the view model, so the view model sees the current type. It returns
        // lastFragmentName paired with otp.
        1 -> run {
            screen.profileModel.type = screen.profileType
            screen.otpViewModel.profileModel = screen.profileModel
            screen.lastFragmentName to screen.otp
        }
        2 -> run {
            val it = input as Unit
            if (screen.profileType == "PROFILE_MOBILE") {
                // Any type other than PROFILE_MOBILE marks the email as verified, not just
                // PROFILE_EMAIL.
                screen.flowState.mobileVerified = true
            } else {
                screen.flowState.emailVerified = true
            }
            if (screen.profileType == "PROFILE_MOBILE") {
                ProfileCreationTracker.trackEvent("gjP2tN")
            }
            if (screen.profileType == "PROFILE_EMAIL") {
                ProfileCreationTracker.trackEvent("1K8KAD")
            }
            // This event is sent for every profile type.
            ProfileCreationTracker.trackEvent("VDLGTR")
            
            // Same move-in rule as index 0, with its own four codes.
            if ((screen.flowState.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_MOVE_IN") {
                if (screen.isClientLinkFlow()) {
                    if (screen.profileType == "PROFILE_MOBILE") {
                        AnalyticsReporter.send("K1C7WJ")
                    } else if (screen.profileType == "PROFILE_EMAIL") {
                        AnalyticsReporter.send("JU907N")
                    }
                } else {
                    if (screen.profileType == "PROFILE_MOBILE") {
                        AnalyticsReporter.send("89FWSC")
                    } else if (screen.profileType == "PROFILE_EMAIL") {
                        AnalyticsReporter.send("HH06EY")
                    }
                }
            }
            
            Unit
        }
        // Index 3, change contact: casts nothing, sends the button event, and returns
        // lastFragmentName paired with the profile type.
        3 -> run {
            val profileType = screen.profileType
            val pageEvent =
                PageEventFactory.createOtpVerifyEvent(screen, profileType, screen.flowModel.moveFlowType)

            // Any non-mobile type gets the email wording.
            val contentText = if (profileType == "PROFILE_MOBILE") {
                "Use a different mobile number"
            } else {
                "Use a different email address"
            }
            Tracking.track(
                ButtonEvent(
                    "otp_change", 
                    "gjP2tN",
                    contentText,
                    pageId = pageEvent.pageId,
                    pageName = pageEvent.pageName,
                    pageCategory = pageEvent.pageCategory
                )
            )
            
            screen.lastFragmentName to profileType
        }
        // Index 4 sends analytics only: one event for mobile or email, then the move-in codes
        // under the same rule as index 0.
        4 -> run {
            val it = input as Unit
            if (screen.profileType == "PROFILE_MOBILE") {
                ProfileCreationTracker.trackEvent("6cVySV")
            }
            if (screen.profileType == "PROFILE_EMAIL") {
                ProfileCreationTracker.trackEvent("GUEHRY")
            }
            
            if ((screen.flowState.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_MOVE_IN") {
                if (screen.isClientLinkFlow()) {
                    if (screen.profileType == "PROFILE_MOBILE") {
                        AnalyticsReporter.send("2BALOQ")
                    } else if (screen.profileType == "PROFILE_EMAIL") {
                        AnalyticsReporter.send("CR8208")
                    }
                } else {
                    if (screen.profileType == "PROFILE_MOBILE") {
                        AnalyticsReporter.send("7B8GS2")
                    } else if (screen.profileType == "PROFILE_EMAIL") {
                        AnalyticsReporter.send("SV42QZ")
                    }
                }
            }
            
            Unit
        }
        // Index 5 tracks the Resend OTP button, clears errors, syncs the profile model as index 1
        // does, and returns lastFragmentName alone.
        5 -> run {
            val profileType = screen.profileType
            val pageEvent =
                PageEventFactory.createOtpVerifyEvent(screen, profileType, screen.flowModel.moveFlowType)

            Tracking.track(
                ButtonEvent(
                    "otp_resend", 
                    "6cVySV",
                    "Resend OTP",
                    pageId = pageEvent.pageId,
                    pageName = pageEvent.pageName,
                    pageCategory = pageEvent.pageCategory
                )
            )

            screen.hideErrorAndCollect()
            screen.profileModel.type = screen.profileType
            screen.otpViewModel.profileModel = screen.profileModel
            screen.lastFragmentName
        }
        // Index 6 passes input to handleError; a null input makes the cast throw.
        6 -> run {
            screen.handleError(input as String)
            Unit
        }
        // Index 7 forwards only non-empty strings, so an empty string is dropped.
        7 -> run {
            val it = input as String
            if (it.isNotEmpty()) {
                screen.handleError(it)
            }
            Unit
        }
        else -> run {
            // Every other index, including negatives and anything above 7, runs the eligibility
            // check, and input must be a ProfileInfo.
            val param = input as ProfileInfo
            val profileViewModel = screen.secondaryService
            // This bare cast smart-casts profileViewModel for the next call and throws if
            // secondaryService is any other type.
            profileViewModel as ProfileSetupViewModel
            profileViewModel.checkEligibilityCreate(param, screen.disposeBag, true)
            Unit
        }
    }
}
