/*
 * Applies a CA detail response to the application form. It posts the response to the document view
 * model's live data, fills the contact fields, builds the install-location spinner and builds the
 * building-type list. On a read-only screen the contact fields come from fitSubmitReq instead of
 * the response. The install-location options are the response's location descriptions plus one
 * trailing "others" entry in the saved language, and LocationSpinnerLambda receives that same
 * label so it can recognise it.
 */
package app.ui.listeners

import android.view.View
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.adapter.InstallationLocationListAdapter
import com.belvavex.clp_revamp.modules.fit.models.FITCADetailResponse
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen

class CaDetailHandler(private val screen: FITApplicationFormScreen) : (
    FITCADetailResponse.Data
) -> Unit {

    override fun invoke(detailModel: FITCADetailResponse.Data) {
        screen.documentViewModel.value.meterLiveData.postValue(detailModel)
        screen.isLoadingDetail = false

        // Editable mode copies values from the response; read-only mode shows what fitSubmitReq
        // already holds.
        if (!screen.isReadOnly) {
            screen.binding.profileForm.bioInput.text = detailModel.englishName
            screen.binding.profileForm.languageInput.text = detailModel.chineseName
            screen.binding.profileForm.countryInput.text = detailModel.mobileNumber
            screen.binding.profileForm.codeInput.text = detailModel.telephone
            screen.binding.profileForm.extraInput.text = detailModel.email
            screen.binding.profileForm.genderInput.text = detailModel.email

            // toString turns a null email into the text "null" rather than null.
            screen.fitSubmitReq.emailId = detailModel.email.toString()
            detailModel.email
        } else {
            screen.binding.profileForm.bioInput.text = screen.fitSubmitReq.contactPersonName
            screen.binding.profileForm.languageInput.text = screen.fitSubmitReq.contactPersonChName
            screen.binding.profileForm.countryInput.text = screen.fitSubmitReq.mobileNum
            screen.binding.profileForm.codeInput.text = screen.fitSubmitReq.hoNum
            screen.binding.profileForm.extraInput.text = screen.fitSubmitReq.emailId
            screen.binding.profileForm.genderInput.text = screen.fitSubmitReq.confirmEmailId
        }

        // orEmpty turns a null location list into an empty one, so the spinner then holds only the
        // "others" option.
        screen.locationItems =
            detailModel.locationItemBOList.orEmpty().toMutableList()
        val itemList = screen.locationItems.map { item -> item.locationDescription }

        // Only "en" gets the English label; any other saved language gets the other one.
        val others = when ((screen.languageManager as LocaleManager).getSavedLanguage()) {
            "en" -> "Others"
            else -> "其他"
        }
        // Clearing first keeps repeated responses from piling up options; two locations give three
        // options, the last being the others label.
        screen.installLocationOptions.clear()
        screen.installLocationOptions.addAll(itemList)
        screen.installLocationOptions.add(others)



        val adapter =
            InstallationLocationListAdapter(
                screen.binding.detailForm.spinnerInstallLocation
            )
        adapter.setItems(
            screen.installLocationOptions
        )
        screen.binding.detailForm.spinnerInstallLocation.setSpinnerAdapter(adapter)
        screen.binding.detailForm.spinnerInstallLocation.setOnSpinnerOutsideTouchListener(
            SpinnerDismissListener(
                screen,
                1
            )
        )
        screen.binding.detailForm.spinnerInstallLocation.setOnSpinnerItemSelectedListener(
            LocationSpinnerLambda(screen, others)
        )

        // When a system location is already recorded, its saved text is shown in the spinner, and
        // the free-text layout appears only if isOtherLocation is set.
        if (screen.hasSystemLocation) {
            screen.binding.detailForm.spinnerInstallLocation.text = screen.fitSubmitReq.systemLocationText
            screen.binding.detailForm.installLocationOtherLayout.visibility =
                if (screen.isOtherLocation) View.VISIBLE else View.GONE
        }




        //building type

        screen.buildingTypeList = arrayListOf()
        // Each building type becomes a (type, description) pair, and a null value is stored as
        // "null" by toString. The spinner shows only the descriptions, so list position matches
        // spinner position.
        detailModel.buildTypes?.let {
            it.forEach { item ->
                val descriptionText =
                    when ((screen.languageManager as LocaleManager).getSavedLanguage()) {
                        "en" -> item.descriptionEng
                        else -> item.descriptionChi
                    }
                screen.buildingTypeList.add(Pair(item.type.toString(), descriptionText.toString()))
            }
        }

        screen.binding.uploadForm.thirdSpinner.setItems(screen.buildingTypeList.map { it.second })

        screen.isLoadingDetail = true


    }


}
