/*
 * Keeps one address field of an AddressFormSuperScreen in step with its text input. After each
 * edit, afterTextChanged writes the text, with line breaks removed, into the screen's field for
 * that mode. It then sets the matching validity flag and shows or hides that field's error label
 * in the address block binding. The validity flags are the shared state read later when the form
 * is submitted. The callback runs only after the screen has been updated, so it sees the new value
 * and flag.
 */
package app.moveout.refund

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewBinding.AddressForm as AddressBlockBinding
import com.belvavex.clp_revamp.modules.common.utils.isEnglishAndNumber
import com.belvavex.clp_revamp.modules.moveout.screens.AddressFormSuperScreen

// mode selects which address field this watcher stores and validates
class AddressFieldWatcher(
    private val screen: AddressFormSuperScreen,
    private val callback: () -> Unit,
    private val mode: Int
) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            5 -> {}
            else -> {}
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            5 -> {}
            else -> {}
        }
    }

    /**
     * Two patterns are used. District (0) and floor (5) always store the text and run the
     * callback, even when the text is empty, and show their error label only for non-empty invalid
     * text. Street, house street, estate, phase and any other mode (room) handle empty text as
     * noted below.
     */
    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            0 -> {
                // Carriage returns and newlines are removed before storing, so a pasted multi-line
                // value is saved as one line; the validity check on the next line runs on the text
                // before they are removed.
                this.screen.district = editable.toString().replace("\n", "").replace("\r", "")
                this.screen.districtValid = editable.toString().isEnglishAndNumber(allowSpace = true)
                (this.screen.viewBinding().addressBlock as AddressBlockBinding).districtNumberErrorTv.visibility =
                    if (!this.screen.districtValid && this.screen.district.isNotEmpty()) View.VISIBLE else View.GONE
                // Example: clearing the district stores "" and hides the error label because the
                // text is empty, yet the callback still fires.
                this.callback.invoke()
            }

            1 -> {
                // an empty field counts as valid and does not notify the callback
                val text = editable.toString().takeIf { it.isNotEmpty() }
                if (text != null) {
                    this.screen.street = text.replace("\n", "").replace("\r", "")
                    this.screen.streetValid = text.isEnglishAndNumber(allowSpace = true)
                    this.callback.invoke()
                } else {
                    // The previous street value stays on the screen; only the flag is reset, so
                    // the error label below is hidden.
                    this.screen.streetValid = true
                }
                (this.screen.viewBinding().addressBlock as AddressBlockBinding).streetNumberErrorTv.visibility =
                    if (this.screen.streetValid) View.GONE else View.VISIBLE
            }

            2 -> {
                val text = editable.toString().takeIf { it.isNotEmpty() }
                if (text != null) {
                    this.screen.houseStreet = editable.toString().replace("\n", "")
                        .replace("\r", "")
                    // House street is judged by being non-empty rather than by isEnglishAndNumber,
                    // so any characters are accepted here.
                    this.screen.houseStreetValid = editable.toString().isNotEmpty()
                    this.callback.invoke()
                } else {
                    this.screen.houseStreetValid = true
                }
                (this.screen.viewBinding().addressBlock as AddressBlockBinding).houseStreetNumberErrorTv.visibility =
                    if (this.screen.houseStreetValid) View.GONE else View.VISIBLE
            }

            3 -> {
                val text = editable.toString().takeIf { it.isNotEmpty() }
                if (text != null) {
                    this.screen.estate = editable.toString().replace("\n", "").replace("\r", "")
                    this.screen.estateValid = editable.toString().isEnglishAndNumber(allowSpace = true)
                    this.callback.invoke()
                } else {
                    // Example: deleting all estate text sets estateValid to true and hides
                    // estateErrorTv without running the callback.
                    this.screen.estateValid = true
                }
                (this.screen.viewBinding().addressBlock as AddressBlockBinding).estateErrorTv.visibility =
                    if (this.screen.estateValid) View.GONE else View.VISIBLE
            }

            4 -> {
                val text = editable.toString().takeIf { it.isNotEmpty() }
                if (text != null) {
                    this.screen.phase = text.replace("\n", "")
                        .replace("\r", "")
                    this.screen.phaseValid = text.isEnglishAndNumber(allowSpace = true)
                    this.callback.invoke()
                } else {
                    this.screen.phaseValid = true
                }
                (this.screen.viewBinding().addressBlock as AddressBlockBinding).phaseErrorTv.visibility =
                    if (this.screen.phaseValid) View.GONE else View.VISIBLE
            }

            // Floor follows the same rules as district: it is stored and reported even when empty.
            5 -> {
                this.screen.floor = editable.toString().replace("\n", "").replace("\r", "")
                this.screen.floorValid = editable.toString().isEnglishAndNumber(allowSpace = true)
                (this.screen.viewBinding().addressBlock as AddressBlockBinding).floorErrorTv.visibility =
                    if (!this.screen.floorValid && this.screen.floor.isNotEmpty()) View.VISIBLE else View.GONE
                this.callback.invoke()
            }

            else -> {
                // Any mode other than 0 to 5 updates room.
                val text = editable.toString().takeIf { it.isNotEmpty() }
                if (text != null) {
                    this.screen.room = editable.toString().replace("\n", "").replace("\r", "")
                    this.screen.roomValid = editable.toString().isEnglishAndNumber(allowSpace = true)
                    this.callback.invoke()
                } else {
                    this.screen.roomValid = true
                }
                (this.screen.viewBinding().addressBlock as AddressBlockBinding).roomErrorTv.visibility =
                    if (this.screen.roomValid) View.GONE else View.VISIBLE
            }
        }
    }
}
