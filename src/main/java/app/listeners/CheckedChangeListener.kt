/*
 * Routes checkbox and switch changes for six kinds of owner through one listener type chosen by
 * kind. Each branch casts owner to the class it expects, so pairing a kind with the wrong owner
 * throws ClassCastException on the first toggle. Most branches report the toggle to analytics and
 * then update the owner's buttons and state. Kind 1 also discards the chosen upload files and
 * passes the outcome to the submit view model, and kind 2 picks analytics by move flow type before
 * updating the marketing opt-out. The private extensions below only rename members of the screens,
 * bindings and models for these branches.
 */
package app.listeners

import android.widget.Button
import android.widget.CompoundButton
import analytics.event.ButtonEvent
import analytics.event.EventType
import analytics.Analytics
import app.analytics.events.LoginOtpEvent
import app.analytics.AnalyticsReporter
import app.analytics.MoveInEventLogger
import app.event.MoveInUploadEvent
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.billing.screen.ChangePreferredBillDateScreen
import com.belvavex.clp_revamp.modules.common.components.SurveyCheckBoxGroupView
import com.belvavex.clp_revamp.modules.login.screens.LoginByResidentialScreen
import com.belvavex.clp_revamp.modules.movein.components.EdgeInactiveConsumptionAlertView
import com.belvavex.clp_revamp.modules.movein.screens.MiUploadFileScreen
import com.belvavex.clp_revamp.modules.movein.screens.SetPreferencesScreen
import analytics.event.Tracking

// Fan-out dispatcher for selected CompoundButton.OnCheckedChangeListener registrations.
class CheckedChangeListener(
    val owner: Any,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                // Kind 0 keeps the two spinners mutually exclusive: checked enables spinnerThird
                // and disables spinnerSecond, unchecked does the reverse; a null binding2 turns
                // both steps into no-ops.
                val attr = (owner as EdgeInactiveConsumptionAlertView).binding2
                val button2 = attr?.spinnerThird
                button2?.setEnabled(isChecked)

                val attr2 = owner.binding2
                val button3 = attr2?.spinnerSecond
                button3?.setEnabled(!isChecked)
            }
            1 -> {
                val miUploadFileScreen = owner as MiUploadFileScreen
                // The toggle is reported twice, once through the move-in logger as checked or
                // unchecked and once as a checkbox event carrying the boolean.
                MoveInEventLogger.trackEvent(
                    moveInStatusModel = miUploadFileScreen.moveInModel.model,
                    actionName = "upload_later",
                    actionData = if (isChecked) "checked" else "unchecked",
                )
                Tracking.track(
                    MoveInUploadEvent(
                        "toggle_upload_document_later",
                        "faqW5Z",
                        label = "I will upload my documents later",
                        eventType = EventType.CHECKBOX,
                        flag = isChecked
                    )
                )
                (miUploadFileScreen.binding.laterButton as Button).setEnabled(isChecked)
                (miUploadFileScreen.binding.continueButton as Button).setEnabled(!isChecked)
                // Checking discards everything picked so far: the adapter is emptied and redrawn
                // in full, the five selection lists are cleared, and the work model's temp file
                // fields and move-in date are set to null, so unchecking afterwards does not bring
                // the files back.
                if (isChecked) {
                    val uploadDocListAdapter = miUploadFileScreen.uploadDocListAdapter
                    uploadDocListAdapter.items = emptyList()
                    uploadDocListAdapter.notifyDataSetChanged()
                    miUploadFileScreen.selectedFiles.clear()
                    miUploadFileScreen.selectedFileNames.clear()
                    miUploadFileScreen.selectedDocTypes.clear()
                    miUploadFileScreen.selectedDocIds.clear()
                    miUploadFileScreen.selectedPaths.clear()
                    miUploadFileScreen.moveInWorkModel.model.setTempFileList(null)
                    miUploadFileScreen.moveInWorkModel.model.setTempFileNames(null)
                    miUploadFileScreen.moveInWorkModel.model.setTempUploadLists(null)
                    miUploadFileScreen.moveInWorkModel.model.setTempShowLists(null)
                    miUploadFileScreen.moveInWorkModel.model.setMiDate(null)
                }
                // Runs on both check and uncheck; doc types are comma-joined while the ids go in
                // their toString form, and the date argument is always an empty string.
                miUploadFileScreen.submitViewModel.updateDocuments(
                    miUploadFileScreen.selectedDocTypes.joinToString(","),
                    miUploadFileScreen.selectedDocIds.toString(),
                    miUploadFileScreen.powerType,
                    "",
                    isChecked
                )
            }
            2 -> {
                val setPreferencesScreen = owner as SetPreferencesScreen
                // Only this tracking call depends on pageData being set; the rest of the branch
                // runs either way.
                setPreferencesScreen.pageData?.let { pageData ->
                    Tracking.track(
                        ButtonEvent("toggle_receive_marketing_info", "Hjje8W", "receive_marketing_info", pageData.pageId, pageData.pageName, pageData.pageCategory, eventType = EventType.CHECKBOX, isChecked = isChecked))
                }

                val value = if (isChecked) "checked" else "unchecked"
                val viewModel = setPreferencesScreen.requestModel
                // A null flow type becomes the empty string, which matches neither case, so no
                // flow analytics is sent; in a move-in flow either client-link flag being true
                // picks the first code, and null counts as false.
                when (viewModel.moveFlowType ?: "") {
                    "MOVE_FLOW_MOVE_IN" -> {
                        if (viewModel.isClientLink == true || viewModel.isClientLinkNrt == true) {
                            AnalyticsReporter.track("DCG505", actionData = value)
                        } else {
                            AnalyticsReporter.track("OKXL1Q", actionData = value)
                        }
                    }
                    "MOVE_FLOW_HOME_MOVE" -> {
                        Analytics.logEvent("0TFLMK", actionData = value)
                    }
                }
                // The box asks to receive marketing info, so the opt-out flag is its inverse.
                setPreferencesScreen.isOptedOut = !isChecked
                // Unchecking clears all screen errors, while checking only blanks the tertiary
                // input's error message.
                val screen = if (!isChecked) setPreferencesScreen else null
                if (screen != null) {
                    screen.clearErrors()
                } else {
                    (setPreferencesScreen.binding.tertiaryView as CLPTextInput).setErrorMessage("")
                }
                // refreshView runs last, after the opt-out flag, errors and marketing state have
                // all been set.
                setPreferencesScreen.updateMarketingState(isChecked)
                setPreferencesScreen.refreshView()
            }
            // Kind 3 only gates the submit button, which stays enabled while the box is checked.
            3 -> {
                val changeBillDateScreen = owner as ChangePreferredBillDateScreen
                (changeBillDateScreen.binding.primaryButton as Button).setEnabled(isChecked)
            }
            // Kind 4 hands the change, including the button that fired it, to the survey group's
            // static dispatcher.
            4 -> SurveyCheckBoxGroupView.dispatchCheckedChange(owner as SurveyCheckBoxGroupView, button, isChecked)
            else -> {
                // The fallback covers every kind above 4 and any negative kind; it only reports
                // the stay-logged-in toggle, flagging whether the profile type equals
                // PROFILE_MOBILE exactly.
                val loginByResidentialScreen = owner as LoginByResidentialScreen
                val isMobileProfile = loginByResidentialScreen.profileType == "PROFILE_MOBILE"
                Tracking.track(
                    LoginOtpEvent("toggle_stay_logged_in", "cYytGf", "Stay logged in", isMobileProfile, eventType = EventType.CHECKBOX, isEnabled = isChecked))
            }
        }
    }
}

// CLPTextInput's errorMessage property under the setter name kind 2 calls.
private fun CLPTextInput.setErrorMessage(message: String) {
    errorMessage = message
}

// Kind 1 (the upload screen's "upload later" box; the screen now sets its own listener, so nothing creates kind 1) under
// MiUploadFileScreen's names: the move-in request, the submit / upload buttons (submit with "later", upload without),
// the four lists kept with the chosen files, the saved-files model and the upload record (MoveInFlowRouter.recordUpload).
private val movein.MoveInViewModel.model get() = request
private val MiUploadFileScreen.moveInWorkModel get() = secondaryMoveInModel
private val MiUploadFileScreen.selectedFileNames get() = displayNames
private val MiUploadFileScreen.selectedDocTypes get() = uploadNames
private val MiUploadFileScreen.selectedDocIds get() = fileNames
private val MiUploadFileScreen.selectedPaths get() = docNames
private val app.movein.ui.MiUploadFileBinding.laterButton get() = submitBtn
private val app.movein.ui.MiUploadFileBinding.continueButton get() = uploadBtn
private fun movein.flow.MoveInFlowRouter.updateDocuments(url2: String, fileName: String, powerType: String, date: String, later: Boolean) =
    recordUpload(url2, fileName, powerType, date, later)
/**
 * Each setter assigns the model property directly, so passing null replaces the stored list rather
 * than emptying it.
 */
private fun com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel.setTempFileList(value: MutableList<com.belvavex.clp_revamp.modules.movein.models.TempFileSelectResult>?) { tempFileList = value }
private fun com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel.setTempFileNames(value: MutableList<String>?) { tempFileNames = value }
private fun com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel.setTempUploadLists(value: MutableList<String>?) { tempUploadLists = value }
private fun com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel.setTempShowLists(value: MutableList<String>?) { tempShowLists = value }
private fun com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel.setMiDate(value: String?) { miDate = value }

// Kind 3: ChangePreferredBillDateScreen's submit button.
private val app.billing.binding.ChangePreferredBillDateBinding.primaryButton get() = btnSubmit
