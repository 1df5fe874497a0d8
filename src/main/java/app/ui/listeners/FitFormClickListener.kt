/*
 * Routes clicks on the FIT application form to an action picked by an action id fixed at
 * construction, so one listener class can serve many views. Tip actions read text from the
 * screen's loaded form data and push the clicked view with that text to the screen's tipsRelay.
 * The date action opens a calendar dialog that writes the chosen day back into the view model's
 * form state. The next action fills the shared submit request from the form, validates it, then
 * either scrolls to the first unfinished section or opens the summary. Any unlisted id returns to
 * Home.
 */
package app.ui.listeners

import android.view.View
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.orZero
import com.belvavex.clp_revamp.modules.common.smoothScrollTo
import com.belvavex.clp_revamp.modules.common.toStringWithSeparate
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.fit.models.ClpFITAppFormModel
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen
import com.belvavex.clp_revamp.modules.login.components.CalendarDialogView
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * Keeps a reference to the screen, so each action reads that screen's current state at click time
 * rather than a copy taken at construction.
 */
class FitFormClickListener(
    val screen: FITApplicationFormScreen,
    val actionId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Ids 2 and 3 show the same tip; for example, actionId 5 sends the total capacity tip text
        // for the clicked view.
        when (actionId) {
            0 -> handleDayClick()
            1 -> handleShowTips(v) { it.fitApplicationFourthAndFifthPartModelList?.items?.firstOrNull()?.gridConnectionAgreementRefNoTips }
            2, 3 -> handleShowTips(v) { it.fitApplicationSecondAndThirdPartModelList?.items?.get(0)?.installationLocationTipsText }
            4 -> screen.tipsRelay.accept(v to "")
            5 -> handleShowTips(v) { it.fitApplicationSecondAndThirdPartModelList?.items?.get(0)?.totalCapacityTipsText }
            6 -> handleShowTips(v) { it.fitApplicationSecondAndThirdPartModelList?.items?.get(0)?.renewableTechnologyTipsText }
            7 -> handleShowTips(v) { it.fitApplicationSecondAndThirdPartModelList?.items?.get(0)?.installationCompletionTipsText }
            8 -> screen.tipsRelay.accept(v to LanguageStrings.getString(2131759299))
            9 -> kotlin.collections.a_2.p(screen.router)
            10 -> handleNextClick()
            else -> screen.router.pushTo(MainRoute.PopTo(MainRoute.Home()))
        }
    }

    private fun handleDayClick() {
        // Built with dayOffset 1 and passed to the dialog as thirteenMaxDay.
        val earliestCalendar = DateUtils.getHaibinCalendar(dayOffset = 1)
        CalendarDialogView(
            maxDate = System.currentTimeMillis(),
            minDate = 0L,
            languageManager = screen.languageManager,
            selectDayListener = { calendar ->
                screen.viewModel.formState.selectedDate = calendar
            },
            showTime = false,
            thirteenMaxDay = earliestCalendar.timeInMillis,
            // Falls back to the screen's default date when nothing has been picked yet
            twentyfirstMinDay = if (screen.viewModel.formState.selectedDate == null) {
                screen.defaultCalendar.timeInMillis
            } else {
                screen.viewModel.formState.selectedDate?.timeInMillis.orZero()
            },
            selectMode = 2,
        ).show(screen.requireActivity().supportFragmentManager, null)
    }

    /**
     * Even when formData is null, a null tip is still sent with the view, so whatever reads
     * tipsRelay has to handle a missing text.
     */
    private fun handleShowTips(v: View, provider: (ClpFITAppFormModel.Data) -> String?) {
        val tipsText = screen.viewModel.formState.formData?.let { provider(it) }
        screen.tipsRelay.accept(v to tipsText)
    }

    private fun handleNextClick() {
        val req = screen.fitSubmitReq

        if (req.isPostalAddressDiff()) {
            // Only rebuilt when the postal address differs; the parts are joined with commas in a
            // fixed order: flat, floor, building, estate, phase, house, street, district, region
            // key.
            val addressList = arrayListOf(
                androidx.constraintlayout.core.motion.a_2.k("Flat ", req.accInfoFlat),
                androidx.constraintlayout.core.motion.a_2.k("Floor ", req.accInfoFloor),
                req.accInfoBuilding, req.accInfoEstate,
                androidx.constraintlayout.core.motion.a_2.k("Phase ", req.accInfoPhase),
                req.accInfoHouse, req.accInfoStreet, req.accInfoDistrict, req.accInfoRegionKey
            )
            req.postalAddress = addressList.toStringWithSeparate(",")
        }

        // Trimmed before the request is shared and validated, so both validation and the summary
        // see the trimmed text.
        req.systemLocationText = req.systemLocationText?.trim()
        req.buildingDescription = req.buildingDescription?.trim()

        // A file name is kept only while its upload row is visible; a hidden row sends an empty
        // name even if a file was picked earlier.
        req.consentFileName =
            if (screen.binding.uploadSection.uploadFileEleInstallWork.visibility == View.VISIBLE) screen.consentFileName else ""
        req.corridorFileName =
            if (screen.binding.uploadSection.uploadFileVideo.visibility == View.VISIBLE) screen.corridorFileName else ""

        // Shared before validation, so the summary screen gets this same request object.
        screen.sharedViewModel.fitSubmitReq = req

        if (screen.validateForm(req, true)) {
            // Scroll to the first section that has not been confirmed yet
            if (!screen.binding.agreementSection.agreeCheck.isSelected) {
                screen.binding.formScroller.smoothScrollTo(screen.binding.agreementSection.root)
            } else if (!screen.binding.uploadSection.uploadConfirmCheck.isSelected) {
                screen.binding.formScroller.smoothScrollTo(screen.binding.uploadSection.root)
            } else if (!screen.binding.declarationSection.declarationCheck.isSelected) {
                screen.binding.formScroller.smoothScrollTo(screen.binding.declarationSection.root)
            } else if (!screen.binding.confirmSection.confirmCheck.isSelected) {
                screen.binding.formScroller.smoothScrollTo(screen.binding.confirmSection.root)
            } else {
                // Set before the push, so the flag is already true when the summary route opens.
                screen.navigatedToSummary = true
                screen.router.pushTo(MainRoute.FITAppFormSummary(screen.isEditMode))
            }
        } else {
            // When validation fails, the form scrolls back to the info section.
            screen.binding.formScroller.smoothScrollTo(screen.binding.infoSection.root)
        }
    }
}
