/*
 * Handles a housing type choice from its dropdown. The tag decides the label text and
 * housingTypeFlag, and the choice is logged and stored on the screen. It then clears what depends
 * on housing type: the cant-find message is hidden, the search text is emptied, and the district
 * dropdown is reloaded from districtOptions with its placeholder text. resetAddressInput(false)
 * runs last.
 */
package app.movein.callbacks

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.movein.screens.SelectAddressSuperScreen
import com.skydoves.powerspinner.PowerSpinnerView
import app.analytics.MoveInInputTracker
import app.movein.binding.AddressFormBinding

class HousingTypeSelectHandler(
    private val searchScreen: SelectAddressSuperScreen
) : Function4<Number, String?, Int, String, Unit> {
    override fun invoke(id: Number, compareReference: String?, tag: Int, housingType: String) {
        // Only tag 0 counts as residential; every other tag takes the other label.
        val residentialStatus = (tag == 0)
        (searchScreen.requireBinding().addressForm as AddressFormBinding).housingTypeLabel.text =
            if (residentialStatus) LanguageStrings.getString(2131755511)
            else LanguageStrings.getString(2131760494)
        // The flag is the reverse of the tag: tag 0 gives 1, any other tag gives 0.
        searchScreen.housingTypeFlag = if (residentialStatus) 1 else 0
        // The input is logged against the move-in request before housingType is overwritten.
        MoveInInputTracker.logInput(searchScreen.moveInRequest, "housing_type", housingType)
        searchScreen.housingType = housingType
        (searchScreen.requireBinding().cantFindAddressTv as TextView).visibility = View.GONE
        ((searchScreen.requireBinding().addressForm as AddressFormBinding).searchEditText as EditText).setText("")
        ((searchScreen.requireBinding().addressForm as AddressFormBinding).districtSpinner as PowerSpinnerView).f()
        ((searchScreen.requireBinding().addressForm as AddressFormBinding).districtSpinner as PowerSpinnerView).text =
            LanguageStrings.getString(2131755501)
        ((searchScreen.requireBinding().addressForm as AddressFormBinding).districtSpinner as PowerSpinnerView).setItems(searchScreen.districtOptions)
        searchScreen.resetAddressInput(false)
    }
}
