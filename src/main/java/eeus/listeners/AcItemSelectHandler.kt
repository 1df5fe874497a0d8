/*
 * Builds the item-selection callback that AddProductsView attaches to its air-conditioner
 * spinners, with the tag choosing which equipmentModel field the chosen value goes to. Each call
 * copies the selected item's value into that field, shows a localized error label when the value
 * is empty and hides it otherwise, then calls notifyValidity. A category choice (tag 0) also
 * clears the stored sub-category and rebuilds the shared spinnerItems list that feeds the sub-type
 * spinner, so any sub-type picked earlier is dropped when the category changes.
 */
package eeus.listeners

import android.view.View
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.defaultValueCheck
import com.belvavex.clp_revamp.modules.eeus.components.AddProductsView
import com.belvavex.clp_revamp.modules.eeus.components.f
import com.belvavex.clp_revamp.modules.eeus.models.EEUSItemModel
import com.skydoves.powerspinner.PowerSpinnerView

/**
 * Handles AC item selection for [AddProductsView].
 */
fun AddProductsView.AcItemSelectHandler(tag: Int, spinner: PowerSpinnerView) =
    object : Function4<Int, EEUSItemModel?, Int, EEUSItemModel, Unit> {
        // Only the new item is read; the old index and old item are ignored, so a call with the
        // same item repeats the same updates.
        override fun invoke(oindex: Int, oitem: EEUSItemModel?, index: Int, item: EEUSItemModel) {
            when (tag) {
                // Category branch: the sub-type text, its error label and subCategoryofAC are
                // emptied before the new category is stored, so a sub-type from the previous
                // category cannot remain in the model.
                0 -> {
                    /**
                     * Reset the sub type selection
                     */
                    binding.subTypeSpinner.text = ""
                    binding.subTypeSpinner.f()
                    binding.subTypeErrorLabel.visibility = View.GONE
                    equipmentModel.categoryofAC = item.value
                    equipmentModel.subCategoryofAC = ""
                    // Only "01", "02" and "03" are matched; any other value, an empty one
                    // included, leaves spinnerItems and the sub-type layout as they were.
                    when (item.value) {
                        "02" -> {
                            // For "02" the shared list is emptied and the whole sub-type row is
                            // hidden, so no sub-type can be chosen.
                            spinnerItems.clear()
                            binding.subTypeSpinner.f()
                            binding.subTypeLLayout.visibility = View.GONE
                        }

                        "01" -> {
                            // The list is cleared before adding so repeated selections do not pile
                            // up entries, and setItems runs after filling so the spinner shows
                            // exactly the codes C7 and C8.
                            spinnerItems.clear()
                            binding.subTypeSpinner.f()
                            spinnerItems.add(EEUSItemModel(LanguageStrings.getString(2131756946), "C7"))
                            spinnerItems.add(EEUSItemModel(LanguageStrings.getString(2131756947), "C8"))
                            binding.subTypeLLayout.visibility = View.VISIBLE
                            binding.subTypeSpinner.setItems(spinnerItems)
                        }

                        "03" -> {
                            // Same clear, fill and setItems order as for "01", here with the six
                            // codes C1 through C6.
                            spinnerItems.clear()
                            binding.subTypeSpinner.f()
                            spinnerItems.add(EEUSItemModel(LanguageStrings.getString(2131756942), "C1"))
                            spinnerItems.add(EEUSItemModel(LanguageStrings.getString(2131756945), "C2"))
                            spinnerItems.add(EEUSItemModel(LanguageStrings.getString(2131756944), "C3"))
                            spinnerItems.add(EEUSItemModel(LanguageStrings.getString(2131756941), "C4"))
                            spinnerItems.add(EEUSItemModel(LanguageStrings.getString(2131756940), "C5"))
                            spinnerItems.add(EEUSItemModel(LanguageStrings.getString(2131756943), "C6"))
                            binding.subTypeLLayout.visibility = View.VISIBLE
                            binding.subTypeSpinner.setItems(spinnerItems)
                        }
                    }
                    if (item.value.isNotEmpty()) {
                        binding.categoryOfAirConditionSystemErrorLabel.visibility = View.GONE
                    } else {
                        binding.categoryOfAirConditionSystemErrorLabel.visibility = View.VISIBLE
                        binding.categoryOfAirConditionSystemErrorLabel.text = LanguageStrings.getString(2131756916)
                    }
                }

                // Cooling type is stored as it arrives, with no conversion.
                1 -> {
                    equipmentModel.coolingType = item.value
                    if (item.value.isNotEmpty()) {
                        binding.typeErrorLabel.visibility = View.GONE
                    } else {
                        binding.typeErrorLabel.visibility = View.VISIBLE
                        binding.typeErrorLabel.text = LanguageStrings.getString(2131756950)
                    }
                }

                2 -> {
                    equipmentModel.subCategoryofAC = item.value
                    if (item.value.isNotEmpty()) {
                        binding.subTypeErrorLabel.visibility = View.GONE
                    } else {
                        binding.subTypeErrorLabel.visibility = View.VISIBLE
                        binding.subTypeErrorLabel.text = LanguageStrings.getString(2131756906)
                    }
                }

                else -> {
                    // Any tag other than 0, 1 or 2 lands here; the stored length goes through
                    // defaultValueCheck, while the error label still tests the raw value.
                    equipmentModel.length = item.value.defaultValueCheck()
                    if (item.value.isNotEmpty()) {
                        binding.lengthErrorLabel.visibility = View.GONE
                    } else {
                        binding.lengthErrorLabel.visibility = View.VISIBLE
                        binding.lengthErrorLabel.text = LanguageStrings.getString(2131757009)
                    }
                }
            }
            // Runs after every branch, so validity is rechecked even when a selection only cleared
            // fields.
            notifyValidity()
        }
    }
