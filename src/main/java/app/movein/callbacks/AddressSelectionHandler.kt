/*
 * Handles a choice from one of the address form's dropdowns, with selectionMode deciding which
 * one. A unit choice updates the unit fields and reruns the floor and unit search. A floor choice
 * also rebuilds the unit dropdown, from allUnits or from the premises on that floor, before
 * searching. Any other mode looks up the district by its title, stores it on the screen and
 * move-in request, clears the search box and calls resetAddressInput(true).
 */
package app.movein.callbacks

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belvavex.clp_revamp.modules.movein.models.GeolocationResultList
import com.belvavex.clp_revamp.modules.movein.screens.SelectAddressSuperScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.skydoves.powerspinner.PowerSpinnerView
import app.movein.binding.AddressFormBinding

/** Mode 0: floor selected, mode 1: unit selected, otherwise: district selected. */
class AddressSelectionHandler(
    private val searchScreen: SelectAddressSuperScreen,
    private val selectionMode: Int
) : Function4<Number, String?, Int, String, Unit> {
    override fun invoke(index: Number, value: String?, tag: Int, displayText: String) {
        when (selectionMode) {
            1 -> {
                // Tag 0 clears the choice, so both unit fields become empty strings instead of
                // holding the display text.
                if (tag == 0) {
                    searchScreen.selectedUnit = ""
                    searchScreen.unitText = ""
                } else {
                    searchScreen.selectedUnit = displayText
                    searchScreen.unitText = displayText
                }
                searchScreen.refreshFloorUnitSearch()
            }
            0 -> {
                // Both unit lists are rebuilt from scratch. Index 0 of unitItems is a label with
                // no matching model, so unitItems runs one entry ahead of unitModels.
                searchScreen.unitModels.clear()
                searchScreen.unitItems.clear()
                searchScreen.unitItems.add(0, LanguageStrings.getString(2131755501))
                // Tag 0 clears both floor and unit and offers every unit from allUnits.
                if (tag == 0) {
                    searchScreen.selectedUnit = ""
                    searchScreen.unitText = ""
                    searchScreen.selectedFloor = ""
                    searchScreen.floorText = ""
                    searchScreen.allUnits
                        .forEach {
                            searchScreen.unitItems.add(it.getUnit())
                            searchScreen.unitModels.add(it)
                        }
                } else {
                    searchScreen.selectedFloor = displayText
                    searchScreen.floorText = displayText
                    searchScreen.selectedUnit = ""
                    searchScreen.unitText = ""
                    // Collects the premises on the chosen floor. If none match, the unit dropdown
                    // holds only the leading label.
                    val searchList = searchScreen.premises.filter { list -> list.getFloor() == displayText }

                    if (searchList.isNotEmpty()) {
                        searchScreen.premises.forEach { model ->
                            if (searchList[0].getFloor() == model.getFloor()) {
                                if (model.getUnit().isEmpty())
                                    model.setUnit(LanguageStrings.getString(2131757367))
                                searchScreen.unitItems.add(model.getUnit())
                                searchScreen.unitModels.add(model)
                            }
                        }
                    }
                }
                // An empty display text puts the same localized string on the floor dropdown that
                // blank units receive.
                if (displayText.isEmpty())
                    ((searchScreen.requireBinding().addressForm as AddressFormBinding).floorSpinner as PowerSpinnerView).text =
                        LanguageStrings.getString(2131757367)
                // distinctBy keeps the first model for each unit name, and unitItems is
                // de-duplicated on its own. Two premises with unit "A" therefore give one entry in
                // each list.
                searchScreen.unitModels = searchScreen.unitModels.distinctBy { it.getUnit() }.toMutableList()
                searchScreen.unitItems = searchScreen.unitItems.distinct().toMutableList()
                ((searchScreen.requireBinding().addressForm as AddressFormBinding).unitSpinner as PowerSpinnerView).f()
                ((searchScreen.requireBinding().addressForm as AddressFormBinding).unitSpinner as PowerSpinnerView).setItems(searchScreen.unitItems)
                searchScreen.refreshFloorUnitSearch()
            }
            else -> {
                (searchScreen.districtResults as List<GeolocationResultList>).forEach {
                    // Every district whose title matches writes the fields, so if titles repeat,
                    // the last match wins.
                    if (it.getTitle().toString() == displayText) {
                        searchScreen.districtDbName = it.getDBName().toString()
                        searchScreen.districtTitle = it.title.toString()
                        it.itemId
                        searchScreen.moveInRequest.setDistrictWithMoveIn(it.title.toString())
                    }
                }
                (searchScreen.requireBinding().cantFindAddressTv as TextView).visibility = View.GONE
                ((searchScreen.requireBinding().addressForm as AddressFormBinding).searchEditText as EditText).setText("")
                searchScreen.resetAddressInput(true)
            }
        }
    }
}
