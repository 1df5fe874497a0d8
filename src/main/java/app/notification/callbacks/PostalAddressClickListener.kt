/*
 * Handles clicks on the postal address edit screen in one of two modes, fixed when the listener is
 * built. In submit mode it clears every error label and runs each of nine input fields through a
 * validator. If all fields pass, it builds an update request and hands it to the screen's view
 * model with the screen's dispose bag; otherwise it writes each validator's error into its label.
 * In any other mode it opens a calendar dialog whose selection goes to a DateSelectionListener
 * bound to the same screen. All state read or written lives on the screen: its binding, its view
 * model outputs and its selected account.
 */
package app.notification.callbacks

import android.view.View
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.common.utils.isValidAddressMandatoryField
import com.belvavex.clp_revamp.modules.common.utils.isValidAddressOptionalField
import com.belvavex.clp_revamp.modules.common.utils.isValidRecipientNameField
import com.belvavex.clp_revamp.modules.login.components.CalendarDialogView
import com.belvavex.clp_revamp.modules.notification.screen.EditPostalAddressScreen
import com.belvavex.clp_revamp.modules.profile.models.AddressRegionMapping
import com.belvavex.clp_revamp.modules.services.api.Bodys
import java.util.Date

// type 0 validates and submits the address, any other type opens the date picker
class PostalAddressClickListener(
    private val screen: EditPostalAddressScreen,
    private val type: Int
) : View.OnClickListener {

    /**
     * type is fixed at construction, so one instance always takes the same branch on every click;
     * the clicked view v is not read.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                with(screen) {
                    binding.apply {
                        // Hiding all nine labels first lets a label shown by an earlier failed
                        // attempt disappear once its field passes, because the failure branch
                        // below shows only labels whose text is non-empty.
                        tvRecipientNameError.visibility = View.GONE
                        tvDistrictError.visibility = View.GONE
                        tvStreetError.visibility = View.GONE
                        tvHouseError.visibility = View.GONE
                        tvEstateVillageError.visibility = View.GONE
                        tvPhaseError.visibility = View.GONE
                        tvBuildingNameError.visibility = View.GONE
                        tvFloorLevelError.visibility = View.GONE
                        tvRoomUnitError.visibility = View.GONE
                    }

                    // Each result exposes isValid and error. Recipient name has its own validator,
                    // street number and region use the optional-field rule, and the other six
                    // share the mandatory-field rule.
                    val recipientName =
                        isValidRecipientNameField(binding.stateEdit.text.toString())
                    val buildingName =
                        isValidAddressMandatoryField(binding.emailEdit.text.toString())
                    val flat = isValidAddressMandatoryField(binding.notesEdit.text.toString())
                    val floor =
                        isValidAddressMandatoryField(binding.cityEdit.text.toString())
                    val streetName =
                        isValidAddressMandatoryField(binding.phoneEdit.text.toString())
                    val streetNumber =
                        isValidAddressOptionalField(binding.zipEdit.text.toString())
                    val town =
                        isValidAddressMandatoryField(binding.nameEdit.text.toString())
                    val country = isValidAddressMandatoryField(binding.addressEdit.text.toString())
                    val region = isValidAddressOptionalField(binding.countryEdit.text.toString())

                    // Each result is kept in its own val as well as in this list, so the failure
                    // branch can assign every result to a label.
                    val validFields = listOf(
                        recipientName,
                        buildingName,
                        flat,
                        floor,
                        streetName,
                        streetNumber,
                        town,
                        country,
                        region
                    )

                    // Every validator has already run above, so when any one fails, all nine
                    // errors are ready to display.
                    if (validFields.all { it.isValid }) {
                        // selectEffectiveDate holds milliseconds as text. A numeric value is
                        // parsed to a Long and formatted by DateUtils with this pattern, while a
                        // null or non-numeric value yields an empty string, which is sent as is.
                        val departureDate =
                            screen.viewModel.output.selectEffectiveDate.value?.toLongOrNull()
                                ?.let { DateUtils.dateToString(Date(it), "yyyy-MM-dd'T'HH:mm:ss") }
                                ?: ""
                        // ca of the selected account is converted with toString and sent as the
                        // item id.
                        val itemId = screen.selectAccount.ca.toString()
                        val recipientStateName = binding.stateEdit.text.toString()
                        // toString on a null region value gives the text null, which matches
                        // neither label below and so falls to the Hk mapping.
                        val selectedRegionResId =
                            screen.viewModel.output.selectRegion.value.toString()

                        // raw ids are the string resources of the region labels
                        val state = when (selectedRegionResId) {
                            // The comparison is against label text in the current language, so the
                            // selected region value must hold that same localized text to map to
                            // Kln or Nt.
                            LanguageStrings.getString(2131759230) ->
                                AddressRegionMapping.Kln.rawValue

                            LanguageStrings.getString(2131759231) ->
                                AddressRegionMapping.Nt.rawValue

                            else ->
                                AddressRegionMapping.Hk.rawValue
                        }

                        // The raw field texts are read again here and sent unchanged; validation
                        // only decides whether the request is sent and does not supply these
                        // values.
                        val buildingNameStr = binding.emailEdit.text.toString()
                        val flatStr = binding.notesEdit.text.toString()
                        val floorStr = binding.cityEdit.text.toString()
                        val streetNameStr = binding.phoneEdit.text.toString()
                        val streetNumberStr = binding.zipEdit.text.toString()
                        val townStr = binding.nameEdit.text.toString()
                        val countryStr = binding.addressEdit.text.toString()
                        val regionStr = binding.countryEdit.text.toString()

                        // Arguments are positional, so their order must match the request
                        // constructor. Two positions receive the literals FLOOR and FLAT rather
                        // than user input.
                        val req = Bodys.UpdatePostalAddressReq(
                            itemId,
                            departureDate,
                            recipientStateName,
                            state,
                            buildingNameStr,
                            flatStr,
                            floorStr,
                            streetNameStr,
                            streetNumberStr,
                            townStr,
                            countryStr,
                            "FLOOR",
                            regionStr,
                            "FLAT"
                        )

                        // The screen's disposeBag is handed over with the request; no result is
                        // handled in this listener.
                        screen.viewModel.updatePostalAddress(
                            req,
                            screen.disposeBag
                        )
                    } else {
                        binding.apply {
                            // Labels are paired with results by the assignments in this block, not
                            // by name; for example, tvDistrictError shows the buildingName result.
                            tvRecipientNameError.text = recipientName.error
                            tvDistrictError.text = buildingName.error
                            tvStreetError.text = flat.error
                            tvHouseError.text = floor.error
                            tvEstateVillageError.text = streetName.error
                            tvPhaseError.text = streetNumber.error
                            tvBuildingNameError.text = town.error
                            tvFloorLevelError.text = country.error
                            tvRoomUnitError.text = region.error
                            // Visibility follows the text just set, so a field whose result
                            // carries an empty error keeps its label hidden.
                            tvRecipientNameError.visibility =
                                if (tvRecipientNameError.text.isNotEmpty()) View.VISIBLE else View.GONE
                            tvDistrictError.visibility =
                                if (tvDistrictError.text.isNotEmpty()) View.VISIBLE else View.GONE
                            tvStreetError.visibility =
                                if (tvStreetError.text.isNotEmpty()) View.VISIBLE else View.GONE
                            tvHouseError.visibility =
                                if (tvHouseError.text.isNotEmpty()) View.VISIBLE else View.GONE
                            tvEstateVillageError.visibility =
                                if (tvEstateVillageError.text.isNotEmpty()) View.VISIBLE else View.GONE
                            tvPhaseError.visibility =
                                if (tvPhaseError.text.isNotEmpty()) View.VISIBLE else View.GONE
                            tvBuildingNameError.visibility =
                                if (tvBuildingNameError.text.isNotEmpty()) View.VISIBLE else View.GONE
                            tvFloorLevelError.visibility =
                                if (tvFloorLevelError.text.isNotEmpty()) View.VISIBLE else View.GONE
                            tvRoomUnitError.visibility =
                                if (tvRoomUnitError.text.isNotEmpty()) View.VISIBLE else View.GONE
                        }

                    }
                }
            }

            else -> {
                // startDate and endDate are both read from the clock at nearly the same instant,
                // so the range passed to the dialog ends about where it starts.
                val startDate = System.currentTimeMillis()
                val languageManager = screen.languageManager
                val maxDate = System.currentTimeMillis()
                val endDate = maxDate
                // requireActivity throws if the screen is not attached to an activity. The dialog
                // is shown with a null tag, and the chosen date is delivered back to the screen
                // through DateSelectionListener.
                CalendarDialogView(
                    startDate,
                    endDate,
                    languageManager,
                    DateSelectionListener(screen)
                )
                    .show(
                        screen.requireActivity().supportFragmentManager,
                        null
                    )
            }
        }
    }

}
