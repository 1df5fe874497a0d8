/*
 * Gives internal names to handler types from app.profile as the e-billing edit screen's inputs. A
 * typealias makes no new type, so each name and its target stay interchangeable, and internal
 * keeps the names inside this module.
 */
package viewmodel

// The handlers EBillingEditScreen feeds BillingEmailViewModel2's inputs to, under the names the screen uses.
internal typealias EmailAddressClickHandler = app.profile.UnitForwarder
internal typealias AddOtherEmailClickHandler = app.profile.RetryCountHandler
/**
 * The remove handlers are numbered by slot, one per other email, matching the five other-email
 * input handlers below.
 */
internal typealias RemoveOtherEmailOneHandler = app.profile.ResendOtpClickHandler
internal typealias RemoveOtherEmailTwoHandler = app.profile.SelectOptionTwoLambda
internal typealias RemoveOtherEmailThreeHandler = app.profile.SelectOptionThreeLambda
internal typealias RemoveOtherEmailFourHandler = app.profile.SelectOptionFourLambda
internal typealias RemoveOtherEmailFiveHandler = app.profile.SelectOptionFiveLambda
internal typealias SubmitClickHandler = app.profile.EBillingEmailCheckLambda
internal typealias LoadApisHandler = app.profile.EmailSelectionHandler
/**
 * Text input handlers: the primary address first, then one for each of the five other-email slots.
 */
internal typealias PrimaryEmailInputHandler = app.profile.ShowMessageLambda
internal typealias OtherEmailOneInputHandler = app.profile.StepOneMessageHandler
internal typealias OtherEmailTwoInputHandler = app.profile.StepTwoMessageHandler
internal typealias OtherEmailThreeInputHandler = app.profile.StepThreeMessageHandler
internal typealias OtherEmailFourInputHandler = app.profile.StepFourMessageHandler
internal typealias OtherEmailFiveInputHandler = app.profile.LogForwarder
