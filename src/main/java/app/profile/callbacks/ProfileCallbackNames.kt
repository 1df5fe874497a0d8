package app.profile.callbacks

import api.ApiService
import app.profile.BillingEmailViewModel
import app.profile.CaListViewModel
import app.profile.EBillingEmailPresenter
import com.belvavex.clp_revamp.modules.common.models.SurveyTemplateData
import com.belvavex.clp_revamp.modules.discover.components.CongratulationNewView
import com.belvavex.clp_revamp.modules.services.api.Bodys.EBillingSubmitEmailsReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.RegisterRequest

// Names the profile dispatchers call, standing for the members that do the work.
fun ApiService.getContractAccounts() = getMaskedCaList()

fun ApiService.registerAccount(request: RegisterRequest) = registerProfile(request)

fun ApiService.registerWithEBillEmails(request: RegisterRequest) = registerProfile(request)

fun ApiService.submitEBillingEmails(request: EBillingSubmitEmailsReq) = updateEBillEmails(request)

val CaListViewModel.apiService: ApiService get() = apiServiceV2

val EBillingEmailPresenter.apiService: ApiService get() = apiServiceV2

val BillingEmailViewModel.apiService: ApiService get() = apiServiceV2

var CongratulationNewView.surveyData: SurveyTemplateData?
    get() = surveyTemplateData
    set(value) { surveyTemplateData = value }

// The tracking events in the named form ProfileActionFunction builds them (element, event id, button
// text, page id, page name).
fun ProfileManagementClickEvent(p1Element: String, p1EventPayload: String, p1EventBodyText: String, p2EventPayload: String, eventFlow: String) =
    app.analytics.events.ProfileManagementClickEvent(p1Element, p1EventPayload, p1EventBodyText, p2EventPayload, eventFlow)

fun BillingPageEvent(p1Element: String, p1EventPayload: String, p1EventBodyText: String, p2EventPayload: String, eventFlow: String) =
    app.analytics.events.BillingPageEvent(p1Element, p1EventPayload, p1EventBodyText, p2EventPayload, eventFlow)

fun CongratulationNewView.show() = showDialog()

// The same events in the named form of the e-billing and display-name callbacks (action, tracking id, button
// text, page tracking id, page name[, event type, checked state]).
fun ProfileManagementClickEvent(
    actionName: String, actionTrackingId: String, displayName: String, pageTrackingId: String, pageName: String,
    eventType: analytics.event.EventType = analytics.event.EventType.BTN, checked: Boolean? = null
) = app.analytics.events.ProfileManagementClickEvent(
    actionName, actionTrackingId, displayName, pageTrackingId, pageName, eventType = eventType, testFramework = checked
)

fun BillingPageEvent(
    actionName: String, actionTrackingId: String, displayName: String, pageTrackingId: String, pageName: String,
    eventType: analytics.event.EventType = analytics.event.EventType.BTN
) = app.analytics.events.BillingPageEvent(actionName, actionTrackingId, displayName, pageTrackingId, pageName)

/** A button event in OtpChangeTrackAction's named form (event, button id, label, page id, screen, module). */
fun ButtonEvent(event: String, buttonId: String, label: String?, pageID: String, screenName: String, module: String) =
    analytics.event.ButtonEvent(event, buttonId, label, pageID, screenName, module)

// The events in ScreenClickListener's named form (event name, event id, element text, element id, screen name).
fun ProfileManagementClickEvent(
    eventName: String, eventId: String, elementName: String, elementId: String, screenName: String,
    module: String = "profile_management"
) = app.analytics.events.ProfileManagementClickEvent(eventName, eventId, elementName, elementId, screenName)

fun AccountAssociationEvent(
    eventName: String, eventId: String, elementName: String, elementId: String, screenName: String,
    module: String = "account_association"
) = app.events.AccountAssociationEvent(eventName, eventId, elementName, elementId, screenName)

/** A profile-creation event by id (ScreenClickListener's name for ProfileCreationTracker.trackEvent). */
fun analytics.event.ProfileCreationTracker.Companion.trackProfileCreation(eventId: String) = trackEvent(eventId)
